/*
 * Serializable description of one image folder: its path, the path of one image in it, and its
 * image count.
 */
package com.talbelix.disaster.mobile.village.activity.photo.bean;

import java.io.Serializable;

/**
 * 图片文件夹：路径、第一张图片、图片数量
 */
public class ImageFloder implements Serializable {

	private static final long serialVersionUID = 6045623371920413870L;
	private String dir;
	private String firstImagePath;
	private int count;

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	/**
	 * 文件夹名，取路径的最后一段
	 */
	public String getName() {
		// Takes the text after the last '/', so "/a/b/Camera" gives "Camera". A path without '/'
		// comes back whole, because lastIndexOf gives -1, and a trailing '/' gives "". dir must be
		// set first.
		return dir.substring(dir.lastIndexOf('/') + 1);
	}

	public String getFirstImagePath() {
		return firstImagePath;
	}

	public void setFirstImagePath(String firstImagePath) {
		this.firstImagePath = firstImagePath;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
