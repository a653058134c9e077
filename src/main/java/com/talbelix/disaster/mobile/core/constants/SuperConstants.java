/*
 * Holds app-wide constants: the status codes passed to service callbacks and the settings for
 * downloading version updates. In the handlers shown here, only ACTION_SUCCESS and ACTION_FAILURE
 * are sent.
 */
package com.talbelix.disaster.mobile.core.constants;

import android.os.Environment;

import java.io.File;

/**
 * 超类常量定义
 * 
 */
public final class SuperConstants {
	/**
	 * This field is not final, so it stays null until some code assigns it.
	 */
	public static String CLIENT_IMEI;
	public static final String CLIENT_TYPE = "1";

	/** 动作 */
	public static final int ACTION_FINISH = 9000; // 服务加载完毕
	public static final int ACTION_SUCCESS = 9001; // 服务成功
	public static final int ACTION_FAILURE = 9002; // 服务失败
	public static final int ACTION_FAILURE_SERVER = 9003; // 服务器故障
	public static final int ACTION_FAILURE_NETWORK = 9004; // 网络故障
	public static final int ACTION_FAILURE_SYSTEM = 9005; // 系统错误

	/**
	 * DOWNLOAD_SAVE_DIR is built once, when this nested class is first loaded, from the external
	 * storage root plus "download".
	 */
	public static final class VersionUpdateConstant {
		/** 文件保存路径 */
		public static final File DOWNLOAD_SAVE_DIR = new File(Environment.getExternalStorageDirectory() + File.separator + "download");
		/** 文件缓存大小 */
		public static final int FILE_CACHE_SIZE = 4096;
		/** 下载完毕 */
		public static final int DOWNLOAD_FINISH = 1001;
		/** 版本检查完毕 */
		public static final int VERSION_CHECK_FINISH = 1002;
		/** 版本检查出错 */
		public static final int VERSION_CHECK_ERROR = 1003;
	}
}
