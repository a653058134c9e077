/*
 * Lists the photos of one disaster; each row shows the disaster's kind, occurrence time and
 * photo-group kind next to a thumbnail read from external storage. getView records each position's
 * thumbnail path and ImageView in mImageViewCache and asks the SyncImageLoader, which shares both
 * caches, to load the thumbnail. The load listener keeps the bitmap as a soft reference in
 * mBitmapCache and displays it. The scroll listener locks the loader while the list moves; once
 * the list rests, loadImage passes the visible range to the loader, unlocks it and recycles
 * bitmaps outside that range.
 */
package com.talbelix.disaster.mobile.village.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.uitls.SyncImageLoader;
import com.talbelix.disaster.mobile.village.vo.Disaster;
import com.talbelix.disaster.mobile.village.vo.DisasterPhoto;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 现场查勘图片的数据适配器。
 * 
 */
public class PhotoListAdapter extends BaseAdapter {
	public static final int LOADER_IMAGE_COUNT = 4;
	private Context context;
	private Disaster disaster;
	private LayoutInflater inflater;
	private ListView listView;
	
	/**
	 * Keyed by list position; each entry is an Object array holding the thumbnail path and the
	 * ImageView it was requested for.
	 */
	private SparseArray<Object[]> mImageViewCache;
	private SparseArray<SoftReference<Bitmap>> mBitmapCache;	//缓存图片

	/**
	 * Last visible range handed to the loader. Both limits start at 0, so a first idle state that
	 * shows only row 0 skips the cache cleanup.
	 */
	private int mStartLoadLimit = 0;							//开始加载的位置
	private int mStopLoadLimit = 0;								//结束加载的位置
	private SyncImageLoader syncImageLoader; 					//异步加载图片的类
	
	
	private List<DisasterPhoto> disasterPhotos = new ArrayList<DisasterPhoto>(0);
	
	

	/**
	 * 构造
	 * 
	 * @param con
	 *            上下文
	 * @param listView
	 *            图片列表
	 * @param disaster
	 *            灾害
	 */
	public PhotoListAdapter(Context con, ListView listView,  Disaster disaster) {
		this.context = con;
		this.disaster = disaster;
		this.listView = listView;
		inflater = LayoutInflater.from(this.context);
		this.listView.setOnScrollListener(myOnScrollListener);			
		
		this.mImageViewCache = new SparseArray<Object[]>();
		this.mBitmapCache = new SparseArray<SoftReference<Bitmap>>();

		disasterPhotos = disaster.getDisasterPhotoGroup().getDisasterPhotos();
		syncImageLoader = new SyncImageLoader(this.mImageViewCache, this.mBitmapCache, 1);
	}

	@Override
	public int getCount() {
		return disasterPhotos.size();
	}

	@Override
	public Object getItem(int position) {
		return disasterPhotos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.disaster_photo_list, parent,
					false);
		
		DisasterPhoto photo = disasterPhotos.get(position);

		TextView disrTV = (TextView) convertView.findViewById(R.id.disrTV);
		TextView timeTV = (TextView) convertView.findViewById(R.id.timeTV);
		TextView kindTV = (TextView) convertView.findViewById(R.id.kindTV);
		ImageView showPhotoIV = (ImageView)convertView.findViewById(R.id.showPhotoIV);
		
		// All three texts come from the disaster and its photo group, so they are identical on
		// every row and only the thumbnail differs.
		disrTV.setText(disaster.getDisasterKind().getDisasterKindName());
		timeTV.setText(disaster.getDisasterOccurTime());
		kindTV.setText(disaster.getDisasterPhotoGroup().getDisasterPhotoKind().getDisasterPhotoKindName());
		
		// For example, a local path of "/d/p1.jpg" gives the thumbnail "<external
		// storage>/d/Thumbnail_p1.jpg", in the same folder as the photo.
		File file = new File(Environment.getExternalStorageDirectory() + photo.getDisasterPhotoLocalPath());
		
		//缩略图的路径
		String filePaht = file.getParent() + File.separator + "Thumbnail_" + file.getName();
		
		// append with an existing key falls back to replacing it, so the entry always names the
		// ImageView most recently bound to that position.
		this.mImageViewCache.append(position, new Object[] { filePaht, showPhotoIV });
		
		this.syncImageLoader.loadImage(position, showPhotoIV, filePaht, imageLoadListener);
		
		return convertView;
	}
	
	
	SyncImageLoader.OnImageLoadListener imageLoadListener = new SyncImageLoader.OnImageLoadListener() {

		public void OnImageLoader(int position, ImageView imageView, Bitmap bitmap) {
			// Only the first bitmap delivered for a position is cached; later loads are still
			// displayed but not stored.
			if (mBitmapCache.get(position) == null) {
				mBitmapCache.put(position, new SoftReference<Bitmap>(bitmap));
			}
			imageView.setImageBitmap(bitmap);
		}
	};
	
	
	AbsListView.OnScrollListener myOnScrollListener = new AbsListView.OnScrollListener() {

		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {

			// 当屏幕处于停止滚动的状态时加载图片
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				loadImage();
				break;

			// 当屏幕处于滚动的状态时暂停加载图片
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				syncImageLoader.lock();
				break;
				
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				syncImageLoader.lock();
				break;
			}
		}

		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}
	};
	
	
	
	
	/*
	 * 加载图片。
	 * 根据当前可见列表索引，下载这些图片。
	 *  
	 */
	private void loadImage(){       	
		int start = listView.getFirstVisiblePosition();
		int end = listView.getLastVisiblePosition();        	
		
		// For example, visible rows moving from 0–4 to 3–7 keep positions 3 through 7 and drop
		// cached bitmaps for 0, 1 and 2. An unchanged range skips this work.
		if (start != mStartLoadLimit || end != mStopLoadLimit) { 
			
			//更新加载开始和结束的位置            	
			mStartLoadLimit = start;           		
			mStopLoadLimit = end;            	 
			
			//获取当前需要加载图片的位置            	
			List<Integer> valid_positions = new ArrayList<Integer>();         		
			
			for (int x = mStartLoadLimit; x <= mStopLoadLimit; x++) {            		
				valid_positions.add(x);          	
			}
			
			//清除可见范围之外的缓存图片                	
			cleanCache(valid_positions);  
		}  
		
		// This runs even when the range is unchanged, so every idle state unlocks the loader.
		syncImageLoader.setLoadLimit(start, end);
		syncImageLoader.unlock();
	}
	

	
	/**
	 * 清除可见范围之外的缓存图片。
	 * 
	 */
	public void cleanCache(List<Integer> valid_positions) {
		// Keys are gathered first and removed afterwards, because removing from a SparseArray
		// while walking it by index would shift later entries and skip some of them.
		List<Integer> reKey = new ArrayList<Integer>();
		for (int i = 0; i < mBitmapCache.size(); i++) {
			int key = mBitmapCache.keyAt(i);
			if (!valid_positions.contains(key)) {
				reKey.add(key);
			}
		}

		for (Integer key : reKey) {
			// A soft reference may already be cleared, so only a bitmap that is still held is
			// recycled; the entry is removed either way.
			if (mBitmapCache.get(key) != null && mBitmapCache.get(key).get() != null)
				mBitmapCache.get(key).get().recycle();
			mBitmapCache.remove(key);
		}
		
		//清除ImageLoader的缓存
		syncImageLoader.cleanCache();
		System.gc();
	}
	
	
	/**
	 * 清除缓存中的图片。
	 * 
	 */
	public void cleanCache() {
		for (int i = 0; i < mBitmapCache.size(); i++) {
			int key = mBitmapCache.keyAt(i);
			// Every bitmap that is still held is recycled before the whole cache is emptied, and
			// then the loader's own cache is cleared too.
			if (mBitmapCache.get(key).get() != null)
				mBitmapCache.get(key).get().recycle();
		}
		mBitmapCache.clear();
		//清除ImageLoader的缓存
		syncImageLoader.cleanCache();
		System.gc();
	}
	

}
