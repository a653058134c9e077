/*
 * Serializable holder of two string identifiers, appId and apkId, which are read and written
 * through plain getters and setters.
 */
package com.talbelix.disaster.mobile.model.vo;

import java.io.Serializable;

/**
 * 服务器返回的新版本安装包
 * @ClassName: Apk
 */
public class Apk implements Serializable {

	/**
	 * The fixed serialVersionUID keeps stored instances readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = -5113716830427871560L;
	private String appId;
	private String apkId;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getApkId() {
		return apkId;
	}

	public void setApkId(String apkId) {
		this.apkId = apkId;
	}
}
