/*
 * Holds the app's fixed values in nested static classes: integer codes for actions, startup steps,
 * update checks and photo requests, file locations on external storage, preference keys, and
 * builders for server URLs. Each URL builder reads a request path template from string resources,
 * swaps its {placeholders} for the given arguments, and appends it to a base URL. The base URL
 * comes from a private helper that joins the shared scheme resource with one server's host,
 * optional port and context root. The File constants are built when their nested class is first
 * loaded, so they point at the storage locations Environment reports at that moment.
 */
package com.talbelix.disaster.mobile.village.constants;

import android.content.Context;
import android.os.Environment;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.uitls.ToolsUtil;

import java.io.File;

/**
 * 应用程序常量类
 */
public final class Constants {
	
	/**
	 * 框架模块使用序列
	 */
	// 动作执行完成
	public static final int ACTION_FINISH = 9000;
	// 操作成功
	public static final int ACTION_SUCCESS = 9001;
	// 操作失败
	public static final int ACTION_FAILURE = 9002;
	// 服务异常
	public static final int ACTION_FAILURE_SERVER = 9003;
	// 网络异常
	public static final int ACTION_FAILURE_NETWORK = 9004;
	// 系统异常
	public static final int ACTION_FAILURE_SYSTEM = 9005;

	/**
	 * 启动页面常量类
	 */
	public static final class StartPageConstant {
		// 系统初始化完成
		public static final int SYSTEM_INIT_FINISH = 701;
		// 系统初始化失败
		public static final int SYSTEM_INIT_ERROR = 702;
		// 跳转登录页面
		public static final int FORWARD_LOGIN_PAGE = 703;
		// 跳转主页面
		public static final int FORWARD_HOME_PAGE = 704;
		// 跳转注册页面
		public static final int FORWARD_REGISTER_PAGE = 705;
		// 跳转北斗页面
		public static final int FORWARD_BEIDOU_PAGE = 706;
		// 页面跳转时间 ms unite
		public static final int SPLASH_DISPLAY_LENGHT = 3000;
	}

	/**
	 * 更新模块常量类
	 */
	public static final class VersionUpdateConstant{
		// 文件下载路径
		public static final File DOWNLOAD_SAVE_DIR = new File(Environment.getExternalStorageDirectory() + File.separator + "download");
		// 更新下载完成
		public static final int DOWNLOAD_FINISH = 1001;
		// 版本检测完成
		public static final int VERSION_CHECK_FINISH = 1002;
		// 版本检测发生异常
		public static final int VERSION_CHECK_ERROR = 1003;
		// 读写流缓冲大小 单位是byte
		public static final int FILE_CACHE_SIZE = 4096;
	}
	
	/**
	 * DBConstants常量类
	 */
	public static final class DBConstants {
		
	}

	/**
	 * RESTful Url常量类
	 */
	public static final class RestfulUrlConstant {
		
		/** 获取更新 Url */
		static final String getUpdateBaseUrl(Context context) {
			// The parts are joined with no separator added, so the scheme, host and context-root
			// resources must carry their own "://" and "/" characters. Each part is trimmed first,
			// so stray spaces in the resources do not reach the URL.
			String http = context.getString(R.string.http).trim();
			String ip = context.getString(R.string.update_ip).trim();
			String port = context.getString(R.string.update_prot).trim();
			// A blank port adds nothing; a port such as "8080" becomes ":8080", so the result
			// reads scheme + host + ":8080" + context root.
			port = port.equals("") ? "" : ":" + port;
			String contextRoot = context.getString(R.string.update_context_root).trim();
			return http + ip + port + contextRoot;
		}
		
		/** 获取行政区划 Url */
		static final String getRegionalismBaseUrl(Context context) {
			// Same assembly as the update base URL, but with the host, port and context root of
			// the administrative-division server; only the scheme resource is shared.
			String http = context.getString(R.string.http).trim();
			String ip = context.getString(R.string.regionalism_ip).trim();
			String port = context.getString(R.string.regionalism_prot).trim();
			port = port.equals("") ? "" : ":" + port;
			String contextRoot = context.getString(R.string.regionalism_context_root).trim();
			return http + ip + port + contextRoot;
		}
		
		/** 上报信息基础 URL */
		static final String getReportedBaseUrl(Context context){
			// Same assembly again for the reporting server, which every personnel, report and
			// photo URL below builds on.
			String http = context.getString(R.string.http).trim();
			String ip = context.getString(R.string.reported_ip).trim();
			String port = context.getString(R.string.reported_prot).trim();
			port = port.equals("") ? "" : ":" + port;
			String contextRoot = context.getString(R.string.reported_context_root).trim();
			return http + ip + port + contextRoot;
		}
		
		/** 检查版本更新 url */
    	public static final String getUrlByCheckUpdate(Context context, String vcode){
    		// String.replace swaps every literal occurrence of "{vcode}" and "{appcode}", and a
    		// placeholder missing from the template is left alone. A null vcode makes replace
    		// throw a NullPointerException.
    		String updateUrl = context.getString(R.string.update_check_request).trim();
    		String appcode = context.getString(R.string.app_name_code).trim();
    		// The app code comes from resources rather than from the caller, so only the version
    		// code changes between calls.
    		updateUrl = updateUrl.replace("{vcode}", vcode).replace("{appcode}",appcode);    		
    		return getUpdateBaseUrl(context) + updateUrl;
    	}
		
		/** 版本更新下载 url */
    	public static final String getUrlByUpdateDownload(Context context, String appid, String apkid){
    		// Both ids go into the download path template as given, and the update server's base
    		// URL is put in front.
    		String downloadUrl = context.getString(R.string.update_download_request)
					   		  .trim()
					   		  .replace("{appid}", appid)
					   		  .replace("{apkid}", apkid);
    		return getUpdateBaseUrl(context) + downloadUrl;
    	}
    	
    	/** 获取行政区划信息 Url */
    	public static final String getUrlByFindRegionalism(Context context, String type, String code, String layer){
    		// The "{version}" value is read from resources, so callers supply only type, code and
    		// layer.
    		String version = context.getString(R.string.regionalism_version).trim();
    		String findRegionalismUrl = context.getString(R.string.regionalism_find_request).trim();
    		findRegionalismUrl = findRegionalismUrl.replace("{type}", type).replace("{code}", code).replace("{layer}", layer).replace("{version}", version);  		
    		return getRegionalismBaseUrl(context) + findRegionalismUrl;
    	}
    	
    	/** 上报基础人员搜索 Url */
    	public static final String getUrlByFindPersonnel(Context context, String pcode, String name, String village) {
			// The search values are inserted literally, as passed, into the template for the
			// reporting server.
			String searchPerson = context.getString(R.string.reported_find_person_request).trim();
			String url = searchPerson.replace("{pcode}", pcode).replace("{name}", name).replace("{village}", village);
    		return getReportedBaseUrl(context) + url;
		}
    	
    	/** 新增或修改人员 Url */
    	public static final String getUrlByAddOrUpdPersonnel(Context context) {
			// The add-or-update, add, update, report and photo URLs below take no arguments: each
			// is the reporting base URL plus a fixed path resource.
			String addPerson = context.getString(R.string.reported_add_or_upd_person_request).trim();
    		return getReportedBaseUrl(context) + addPerson;
		}
    	
    	/** 新增人员 Url */
    	public static final String getUrlByAddPersonnel(Context context){
    		String personnelUrl = context.getString(R.string.reported_add_person_request).trim();
    		return getReportedBaseUrl(context) + personnelUrl;
    	}
    	
    	/** 修改人员信息 Url */
    	public static final String getUrlByUpdPerson(Context context) {
			String updatePerson = context.getString(R.string.reported_upd_person_request).trim();
    		return getReportedBaseUrl(context) + updatePerson;
		}
    	
    	/** 发送上报信息 */
    	public static final String getUrlBySendReport(Context context){
    		String reportUrl = context.getString(R.string.reported_send_report_request).trim();
    		return getReportedBaseUrl(context) + reportUrl;
    	}
    	
    	/** 上传上报照片 */
    	public static final String getUrlBySendPhoto(Context context) {
			String photoUrl = context.getString(R.string.reported_send_photo_request).trim();
			return getReportedBaseUrl(context) + photoUrl;
		}

	}
	
	/**
	 * 应用存储配置文件常量类
	 */
	public static class PreferenceConstants {
		/**
		 * Name of the preferences file; the KEY_ constants that follow are the keys stored in it.
		 */
		public static final String PREFERENCES_NAME = "com.talbelix.modile.village.setting";
		public static final String KEY_LOCATION_GPS = "key_location_gps";
		public static final String KEY_LOCATION_NETWORK = "key_location_network";
		public static final String KEY_LOCATION_BEIDOU = "key_location_beidou";
		public static final String KEY_BEIDOU_VALVE = "key_beidou_valve";
		public static final String KEY_BEIDOU_MANUAL = "key_beidou_manual";
		public static final String KEY_BEIDOU_AUTO = "key_beidou_auto";
		public static final String KEY_PHOTO_MODE = "key_photo_mode";
		public static final String KEY_BLUETOOTH_NAME = "key_bluetooth_name";
		public static final String KEY_RECEIVER_NUMBER = "key_receiver_number";
	}

	/**
	 * 图片操作常量类
	 */
	public static final class PhotoListConstant {
		/**
		 * The image name prefix and suffix and the date format from ToolsUtil.DateType are kept
		 * together here.
		 */
		public final static String DMTS_IMAGES_PREFIX = "IMG_";
		public final static String DMTS_IMAGES_SUFFIX = ".jpg";
		public final static ToolsUtil.DateType DMTS_IMAGES_DATE_FORMAT = ToolsUtil.DateType.FORMATE_08;
		/**
		 * Resolves to the Camera folder under the shared DCIM directory when this class is first
		 * loaded.
		 */
		public final static File DMTS_IMAGES_MEDIA_STORAGE_DIR = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),"Camera");
	    /**
	     * Codes 901 to 904 are kept distinct from one another and from the 7xx, 9xxx and 1xxx
	     * codes above, so one handler can tell them apart.
	     */
	    public static final int CAPTURE_IMAGE_REQUEST_CODE = 901;
	    public static final int MEDIA_TYPE_IMAGE = 902;
	    public static final int MEDIA_TYPE_VIDEO = 903;
	    public static final int IMAGE_SCAN_FINISH = 904;
	}
}
