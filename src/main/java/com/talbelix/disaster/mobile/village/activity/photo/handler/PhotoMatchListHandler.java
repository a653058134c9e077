/*
 * Finds jpg, jpeg and png files on external storage for the photo screens. getImages walks the
 * storage tree on a new thread and groups images by the folder holding them. It fills the given
 * ImageInfo with those folders, their summed count and the first folder, then messages the
 * activity's handler. filterDirImages lists one folder with the same extension test, and
 * getOutputMediaFile builds a timestamped capture path under the album directory.
 */
package com.talbelix.disaster.mobile.village.activity.photo.handler;

import android.os.Environment;
import android.util.Log;

import com.talbelix.disaster.mobile.village.activity.photo.PhotoMatchListActivity;
import com.talbelix.disaster.mobile.village.activity.photo.bean.ImageFloder;
import com.talbelix.disaster.mobile.village.activity.photo.bean.ImageInfo;
import com.talbelix.disaster.mobile.village.constants.Constants.PhotoListConstant;
import com.talbelix.disaster.mobile.village.uitls.ToolsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 相片比对列表：扫描设备存储中的图片，按文件夹分组
 */
public class PhotoMatchListHandler {
	static final String TAG = "PhotoMatchListHandler";
	private PhotoMatchListActivity mActivity;

	public PhotoMatchListHandler(PhotoMatchListActivity activity) {
		this.mActivity = activity;
	}

	/**
	 * 在后台线程扫描外部存储，完成后向界面发送 IMAGE_SCAN_FINISH
	 */
	public void getImages(final ImageInfo imageInfo) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<ImageFloder> floders = new ArrayList<ImageFloder>();
				// The scan runs off the UI thread and recurses once per nesting level of visible
				// folders.
				scanDir(Environment.getExternalStorageDirectory(), floders);
				int total = 0;
				for (ImageFloder floder : floders) {
					total += floder.getCount();
				}
				// Every ImageInfo field is set before the message is sent, so the handler reads a
				// finished result. For example, folders with 3 and 5 images give a total of 8.
				// When no folder is found, imgDir is left as it was.
				imageInfo.setImageFloders(floders);
				imageInfo.setTotalCount(total);
				if (!floders.isEmpty()) {
					imageInfo.setImgDir(new File(floders.get(0).getDir()));
				}
				mActivity.getHandler().sendEmptyMessage(PhotoListConstant.IMAGE_SCAN_FINISH);
			}
		}).start();
	}

	/**
	 * Each folder is listed once: its images make its entry, its visible sub-folders are scanned after it.
	 */
	private void scanDir(File dir, List<ImageFloder> floders) {
		// listFiles returns null for an unreadable path or a non-directory, which ends this
		// branch.
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		// Images are collected before sorting, so firstImagePath follows listFiles order.
		// Subfolders are then visited in sorted path order, with a parent listed before its
		// children.
		List<File> images = images(files);
		if (!images.isEmpty()) {
			ImageFloder floder = new ImageFloder();
			floder.setDir(dir.getPath());
			floder.setFirstImagePath(images.get(0).getPath());
			floder.setCount(images.size());
			floders.add(floder);
		}
		Arrays.sort(files);
		for (File file : files) {
			// Hidden directories are skipped, but hidden image files are not filtered out.
			if (file.isDirectory() && !file.isHidden()) {
				scanDir(file, floders);
			}
		}
	}

	/**
	 * 文件夹中的图片文件（jpg、jpeg、png）
	 */
	public List<File> filterDirImages(File dir) {
		File[] files = dir.listFiles();
		return files == null ? new ArrayList<File>() : images(files);
	}

	private static List<File> images(File[] files) {
		List<File> images = new ArrayList<File>();
		for (File file : files) {
			// Lowercasing makes the test case-insensitive: "IMG.JPG" matches, while "a.gif" and
			// directories do not.
			String name = file.getName().toLowerCase();
			if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
				images.add(file);
			}
		}
		return images;
	}

	public File getOutputMediaFile(int type) {
		File dir = PhotoListConstant.DMTS_IMAGES_MEDIA_STORAGE_DIR;
		// Creates the album directory on first use. If creation fails, the caller gets null.
		if (!dir.exists() && !dir.mkdirs()) {
			Log.e(TAG, "创建相册文件夹失败！");
			return null;
		}
		String timeStamp = ToolsUtil.dateToDateStr(new Date(), PhotoListConstant.DMTS_IMAGES_DATE_FORMAT);
		// Only MEDIA_TYPE_IMAGE yields a path, and any other type returns null. The File is only a
		// path, nothing is created on disk, and two calls that format to the same timestamp return
		// the same path.
		if (type == PhotoListConstant.MEDIA_TYPE_IMAGE) {
			return new File(dir.getPath() + File.separator + PhotoListConstant.DMTS_IMAGES_PREFIX + timeStamp
					+ PhotoListConstant.DMTS_IMAGES_SUFFIX);
		}
		return null;
	}
}
