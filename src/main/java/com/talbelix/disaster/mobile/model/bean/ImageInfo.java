/*
 * Serializable holder for one image directory, a total count and a list of image folders. It has
 * plain getters and setters and does no computation.
 */
package com.talbelix.disaster.mobile.model.bean;

import com.talbelix.disaster.mobile.village.activity.photo.bean.ImageFloder;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片信息
 */
public class ImageInfo implements Serializable {

	private static final long serialVersionUID = 4430141554521184113L;

	private File imgDir;

	/**
	 * Kept separately from imageFloders and never derived from it, so whoever sets the list must
	 * also set this count.
	 */
	int totalCount = 0;
	
	/**
	 * Starts empty rather than null, so getImageFloders returns a usable list until a setter
	 * replaces it.
	 */
	private List<ImageFloder> imageFloders = new ArrayList<ImageFloder>();

	public File getImgDir() {
		return imgDir;
	}

	public void setImgDir(File imgDir) {
		this.imgDir = imgDir;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<ImageFloder> getImageFloders() {
		return imageFloders;
	}

	public void setImageFloders(List<ImageFloder> imageFloders) {
		this.imageFloders = imageFloders;
	}	
}
