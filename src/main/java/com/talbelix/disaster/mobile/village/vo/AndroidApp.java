/*
 * Describes one Android app release: numeric and display versions, name, file suffix, download
 * code, release time as a long, and update notes. Its one derived value is the package file name,
 * built from the name, the display version and the suffix.
 */
package com.talbelix.disaster.mobile.village.vo;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

/**
 * 安卓app相关对象
 * @ClassName: AndroidApp 
 */
@JsonSerialize(include=Inclusion.NON_EMPTY)
public class AndroidApp implements Serializable {

	private static final long serialVersionUID = -1798937547970240823L;
	private int versionCode;
	private String versionName;
	private String appName;
	private String appSuffix;//后缀
	private String downloadCode;
	private long releaseTimeLong;
	/**
	 * Starts as "" rather than null, so NON_EMPTY keeps it out of JSON until real text is set.
	 */
	private String updateContent = "";
	/**
	 * Joins the three parts as name_version.suffix, so "village", "1.2" and "apk" give
	 * "village_1.2.apk"; a null part appears as the text "null".
	 */
	public String getAppFuleName(){
		return getAppName() + "_" + getVersionName() +"." + getAppSuffix();
	}
	public int getVersionCode() {
		return versionCode;
	}
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
	public String getVersionName() {
		return versionName;
	}
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getAppSuffix() {
		return appSuffix;
	}
	public void setAppSuffix(String appSuffix) {
		this.appSuffix = appSuffix;
	}
	public String getDownloadCode() {
		return downloadCode;
	}
	public void setDownloadCode(String downloadCode) {
		this.downloadCode = downloadCode;
	}
	public long getReleaseTimeLong() {
		return releaseTimeLong;
	}
	public void setReleaseTimeLong(long releaseTimeLong) {
		this.releaseTimeLong = releaseTimeLong;
	}
	public String getUpdateContent() {
		return updateContent;
	}
	public void setUpdateContent(String updateContent) {
		this.updateContent = updateContent;
	}
	

}
