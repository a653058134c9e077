/*
 * Serializable holder for the result of an image scan: a directory, a total image count and a list
 * of ImageFloder entries, exposed through plain getters and setters.
 */
package com.talbelix.disaster.mobile.village.activity.photo.bean;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 加载的图片信息
 *
 */
public class ImageInfo implements Serializable {
	private static final long serialVersionUID = 4430141554521184113L;
	
	//当前运行时目录
	private File imgDir;
	
    //被扫描到的图片的总数
    int totalCount = 0;
    
    //所有扫描到的文件路径
    private List<ImageFloder> imageFloders = new ArrayList<ImageFloder>();
	
    public ImageInfo(){    	
    }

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

	/**
	 * Replaces the list reference outright; the initial empty list stays only if this is never
	 * called.
	 */
	public void setImageFloders(List<ImageFloder> imageFloders) {
		this.imageFloders = imageFloders;
	}

}
