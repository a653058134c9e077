/*
 * Loads local image files into bitmaps on background threads and hands each result to an
 * OnImageLoadListener on the thread whose Looper backs the Handler. A list can pause loading with
 * lock() and resume it with unlock(), and can set an inclusive position window with
 * setLoadLimit(). The public loadImage starts one thread per request. That thread loads the single
 * image, or walks the window and loads each cached view whose URL it has not requested yet.
 * cleanCache() lets those URLs be requested again.
 */
package com.talbelix.disaster.mobile.village.uitls;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.SparseArray;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * @Description 图片加载类
 * @Details 图片异步任务加载类,加载完成之后通过 OnImageLoadListener 回调返回
 */
public class SyncImageLoader {
	/**
	 * Monitor shared by unlock() and the worker threads, so a paused thread can wait until loading
	 * is allowed again.
	 */
	private Object lock = new Object();

	private boolean mAllowLoad = true;

	/**
	 * Inclusive bounds of the position window; when both are 0, no window is used and each request
	 * loads only its own image.
	 */
	private int mStartLoadLimit = 0;

	private int mStopLoadLimit = 0;

	public int mInSampleSize;

	/**
	 * Created with no Looper argument, so it posts to the Looper of the thread that builds this
	 * loader, and the listener runs there.
	 */
	private Handler handler = new Handler();

	/**
	 * Keyed by position: element 0 holds the image path as a String, element 1 its ImageView.
	 */
	private SparseArray<Object[]> mImageViewCache;

	private SparseArray<SoftReference<Bitmap>> mBitmapCache;

	/**
	 * Paths already requested during window passes, so a later pass skips them.
	 */
	private ArrayList<String> urlList = null;

	public SyncImageLoader(SparseArray<Object[]> imageViewCache,
			SparseArray<SoftReference<Bitmap>> bitmapCache, int inSampleSize) {
		urlList = new ArrayList<String>();
		mInSampleSize = inSampleSize;
		mImageViewCache = imageViewCache;
		mBitmapCache = bitmapCache;
	}

	public void setLoadLimit(int startLoadLimit, int stopLoadLimit) {
		mStartLoadLimit = startLoadLimit;
		mStopLoadLimit = stopLoadLimit;
	}

	public void lock() {
		mAllowLoad = false;
	}

	public void unlock() {
		synchronized (lock) {
			mAllowLoad = true;
			lock.notifyAll();
		}
	}

	public void loadImage(int position, ImageView view, final String imageUrl,
			OnImageLoadListener listener) {
		final int mPosition = position;
		final ImageView mView = view;
		final String mImageUrl = imageUrl;
		final OnImageLoadListener mListener = listener;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The flag is checked under the lock, so an unlock() can't slip in before the wait.
				synchronized (lock) {
					if (!mAllowLoad) {
						try {
							// Waits once, with no loop, so the thread goes on after the first
							// notifyAll().
							lock.wait();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				// With no window, the image loads without checking mAllowLoad again.
				if (mStopLoadLimit == 0 && mStartLoadLimit == 0) {
					loadImage(mImageUrl, mPosition, mView, mListener);
					return;
				}
				if (mAllowLoad && mPosition <= mStopLoadLimit
						&& mPosition >= mStartLoadLimit) {
					loadImage(mPosition, mImageUrl, mView, mListener);
				}
			}
		}).start();
	}

	void loadImage(final String mImageUrl, final int mPosition,
			final ImageView mView, final OnImageLoadListener mListener) {
		try {
			// A position that already has an entry in the shared bitmap cache is not loaded again.
			if (mBitmapCache.get(mPosition) != null) {
				return;
			}
			handler.post(new Runnable() {
				// The file is decoded here, while the Runnable is built on the worker thread; only
				// the callback runs on the Handler thread. A decoding failure propagates and is
				// caught below, so no callback is made.
				Bitmap mBitmap = getLoacalBitmap(mImageUrl);

				@Override
				public void run() {
					// If lock() was called after posting, the result is dropped.
					if (mAllowLoad) {
						mListener.OnImageLoader(mPosition, mView, mBitmap);
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	void loadImage(int mPosition, String mImageUrl, ImageView mView,
			OnImageLoadListener mListener) {
		try {
			// For a window of 3 to 5, each position with a cached view loads its own path and view
			// under position i. A position with no cache entry loads the request's own image
			// instead.
			for (int i = mStartLoadLimit; i <= mStopLoadLimit; i++) {
				if (mImageViewCache.get(i) == null) {
					loadImage(mImageUrl, mPosition, mView, mListener);
				} else {
					Object[] cache = mImageViewCache.get(i);
					mImageUrl = (String) cache[0];
					mView = (ImageView) cache[1];
					if ((!urlList.contains(mImageUrl))) {
						mPosition = i;
						urlList.add(mImageUrl);
						loadImage(mImageUrl, mPosition, mView, mListener);
					} else {
						// The first already-requested path ends the whole pass.
						return;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public interface OnImageLoadListener {
		public void OnImageLoader(int position, ImageView view, Bitmap mBitmap);
	}

	public Bitmap getLoacalBitmap(String url) throws IOException {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(url);
			// The constructor's sample size, e.g. 2 decodes at half width and half height.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = mInSampleSize;
			return BitmapFactory.decodeStream(fis, null, options);
		} catch (FileNotFoundException e) {
			// A missing file is rethrown to the caller; the finally block still closes the stream.
			throw e;
		} finally {
			ToolsUtil.closeStream(fis);
		}
	}

	public void cleanCache() {
		urlList.clear();
	}
}
