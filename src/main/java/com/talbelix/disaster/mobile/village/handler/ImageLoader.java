/*
 * Decodes local image files at reduced size on a two-thread pool and posts each result back to the
 * main thread to show in an ImageView. A single shared instance holds the pool and the main-thread
 * Handler. The view's tag records which path the view should currently show.
 */
package com.talbelix.disaster.mobile.village.handler;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.talbelix.disaster.mobile.village.uitls.ImageUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地图片加载：在后台线程缩小解码，再回到界面线程显示
 */
public class ImageLoader {
	/** 显示图片的最长边（像素） */
	static final int THUMB_SIZE = 400;
	private static ImageLoader instance;
	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public void loadImage(final String localPath, final ImageView imageView) {
		// Tagging before queuing lets a later call on the same view replace the path, so an older
		// decode that finishes late is dropped. A null bitmap leaves the view unchanged.
		imageView.setTag(localPath);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = ImageUtil.decodeSampledBitmap(localPath, THUMB_SIZE);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// 视图已被复用显示其他图片时不再覆盖
						if (bitmap != null && localPath.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}
}
