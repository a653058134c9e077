/*
 * Base list adapter over a caller-owned list. Counts and items come straight from that list, each
 * row view is created or reused through ViewHolder, and the subclass's convert fills the row for
 * its item.
 */
package com.talbelix.disaster.mobile.village.activity.photo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talbelix.disaster.mobile.village.activity.photo.bean.ViewHolder;

import java.util.List;

/**
 * 通用列表适配器：每行一个 ViewHolder，子类只需填充数据
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
	protected Context mContext;
	/**
	 * Kept as passed, not copied. It must not be null, since getCount calls size on it, and
	 * changes to it show after notifyDataSetChanged.
	 */
	protected List<T> mDatas;
	protected final int mItemLayoutId;

	public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
		this.mContext = context;
		this.mDatas = mDatas;
		this.mItemLayoutId = itemLayoutId;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView must be null or a view that ViewHolder made, because its tag is cast back to
		// ViewHolder.
		ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
		convert(viewHolder, getItem(position));
		return viewHolder.getConvertView();
	}

	public abstract void convert(ViewHolder helper, T item);
}
