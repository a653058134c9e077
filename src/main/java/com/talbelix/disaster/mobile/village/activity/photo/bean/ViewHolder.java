/*
 * Inflates a row layout once and stores itself in the row's tag. On later calls it recovers itself
 * from a recycled row, so child lookups are cached in a SparseArray keyed by view id. The setters
 * return the holder for chaining.
 */
package com.talbelix.disaster.mobile.village.activity.photo.bean;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talbelix.disaster.mobile.village.handler.ImageLoader;

/**
 * 列表行的视图缓存，随行视图复用
 */
public class ViewHolder {
	private final SparseArray<View> mViews = new SparseArray<View>();
	private final View mConvertView;
	private int mPosition;

	private ViewHolder(Context context, ViewGroup parent, int layoutId) {
		// attachToRoot is false, so the parent's layout params apply while the list, not this
		// code, adds the view to the parent.
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		mConvertView.setTag(this);
	}

	public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
		// A non-null convertView must carry the tag set by the constructor, or the cast throws
		// ClassCastException. The position is refreshed on every call because a reused row moves
		// to new positions.
		ViewHolder holder = convertView == null ? new ViewHolder(context, parent, layoutId)
				: (ViewHolder) convertView.getTag();
		holder.mPosition = position;
		return holder;
	}

	public View getConvertView() {
		return mConvertView;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		// The first lookup for an id walks the view hierarchy, and later ones hit the cache. The
		// cast to T is unchecked, so it fails at the caller if the id names a different view type.
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		return (T) view;
	}

	public ViewHolder setImageResource(int viewId, int drawableId) {
		ImageView view = getView(viewId);
		view.setImageResource(drawableId);
		return this;
	}

	public ViewHolder setImageByUrl(int viewId, String localPath) {
		// Hands ImageLoader the local file path together with the target ImageView.
		ImageLoader.getInstance().loadImage(localPath, (ImageView) getView(viewId));
		return this;
	}

	public int getPosition() {
		return mPosition;
	}
}
