/*
 * Serializable record for one photo. It holds the photo's path, theme and synced flag, plus the
 * ViewHolder that displays it; the setters can change any of these.
 */
package com.talbelix.disaster.mobile.model.bean;

import com.talbelix.disaster.mobile.village.activity.photo.bean.ViewHolder;

import java.io.Serializable;

/**
 * 照片条目
 */
public class PhotoItem implements Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -2103173967865881149L;

	/**
	 * The path string is stored exactly as given and is not checked.
	 */
	private String photoPath;

	//照片主题（类型）
	private String photoTheme;


    //照片是否已同步更新
	private boolean updStatus;

	//加载的holder
	private ViewHolder helper;

	/**
	 * Leaves every field at its default: null strings, a null helper and false for the synced
	 * flag.
	 */
	public PhotoItem(){

	}

	public PhotoItem(String photoPath) {
		this.photoPath = photoPath;
	}

	/**
	 * Binds the photo to the view holder that will show it; theme and sync status stay at their
	 * defaults.
	 */
	public PhotoItem(String photoPath, ViewHolder helper) {
		this.photoPath = photoPath;
		this.helper = helper;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	public String getPhotoTheme() {
		return photoTheme;
	}

	public void setPhotoTheme(String photoTheme) {
		this.photoTheme = photoTheme;
	}

	public boolean isUpdStatus() {
		return updStatus;
	}

	public void setUpdStatus(boolean updStatus) {
		this.updStatus = updStatus;
	}

	public ViewHolder getHelper() {
		return helper;
	}

	public void setHelper(ViewHolder helper) {
		this.helper = helper;
	}
}
