/*
 * Describes one Android app release: an integer version code, a version name, the app name, a file
 * suffix, a download code, the release time as a long, and update notes. getAppFuleName builds the
 * file name from three of these fields, so they need to be set before it is read.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;

import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * NON_EMPTY omits nulls and empty strings, and updateContent starts as an empty string, so it
 * stays out of the JSON until real text is set.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_EMPTY)
public class AndroidApp implements Serializable {

	/**
	 * 序列化
	 */
	private static final long serialVersionUID = -1798937547970240823L;
	
	/**
	 * 版本号
	 */
	private int versionCode; 
	/**
	 * 版本号名称
	 */
	private String versionName;
	/**
	 * app名称
	 */
	private String appName;
	/**
	 * 文件名是  appName + '_' + versionName ,appFullName = appName + '_' + versionName + '.' + suffix
	 */
	public String getAppFuleName(){
		// Because the left operand is a String, the '_' and '.' chars are appended as text. For
		// example, "app", "1.2" and "apk" give "app_1.2.apk", and an unset field appears as
		// "null". As a getter, Jackson also writes this value out as appFuleName.
		return getAppName() + '_' + getVersionName() +  '.' + getAppSuffix();
	}
	
	/**
	 * app后缀
	 */
	private String appSuffix;
	/**
	 * 下载码
	 */
	private String downloadCode;
	/**
	 * 发布时间long型
	 */
	private long releaseTimeLong; 
	/**
	 * 更新内容
	 */
	private String updateContent = ""; 
	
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
