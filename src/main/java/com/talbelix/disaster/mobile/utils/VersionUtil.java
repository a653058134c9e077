/*
 * Checks a server for a newer build of the app, asks the user about it, downloads the package and
 * starts its installer. checkVersionUpdate reads the installed versionCode, gets a check URL from
 * the listener and fetches it on a background thread, keeping the result in the static mApk, which
 * isUpdate reports on. showNoticeDialog offers the update; accepting leads to downoadApk, which
 * needs mApk set, shows a progress dialog and streams the file on another thread into the
 * configured download directory. When the stream ends, installApk hands the saved file to the
 * system installer and ends the process.
 */
package com.talbelix.disaster.mobile.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.util.Log;

import com.talbelix.disaster.mobile.core.R;
import com.talbelix.disaster.mobile.core.activity.AbSuperHandler;
import com.talbelix.disaster.mobile.core.constants.SuperConstants;
import com.talbelix.disaster.mobile.model.vo.Apk;
import com.talbelix.disaster.mobile.model.vo.VResultSet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class VersionUtil {

	public static String TAG = "VersionManageHandler";

	/**
	 * The caller supplies both URLs: getCheckUrl receives the installed versionCode as a decimal
	 * string, and getUpdateUrl receives the appId and apkId of the Apk returned by the check.
	 */
	public interface IVersionListener {

		/**
		 * 获取升级Url
		 * 
		 * @param appId
		 * @param apkId
		 * @return
		 */
		public String getUpdateUrl(String appId, String apkId);

		/**
		 * 获取检查Url
		 * 
		 * @param versionCode
		 * @return
		 */
		public String getCheckUrl(String versionCode);

	}

	/**
	 * 安装包
	 */
	private static Apk mApk;

	/**
	 * 安装文件
	 */
	private static File mApkFile;

	/**
	 * 是否取消更新
	 */
	private static boolean cancelUpdate = false;

	/***
	 * 检查更新
	 * 
	 * @param context
	 * @param versionHandler
	 */
	public static void checkVersionUpdate(Context context, IVersionListener versionHandler) {
		// A failed package lookup yields 0 here, so the check URL then carries "0".
		String versionCode = String.valueOf(getVersionCode(context));
		String checkUrl = versionHandler.getCheckUrl(versionCode);
		// Returns at once; mApk is filled in later by the worker, so isUpdate called right
		// afterwards may still be false.
		new Thread(new CheckVersionUpdateThread(context, checkUrl)).start();
	}

	/***
	 * 是否有新版本
	 * 
	 * @return
	 */
	public static boolean isUpdate() {
		// True from a successful check until the user picks "later" or a download reaches end of
		// stream; both of those clear mApk.
		if (mApk != null) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * 获取程序版本号
	 * 
	 * @param context
	 * @return
	 */
	public static int getVersionCode(Context context) {
		// Stays 0 when the package lookup fails.
		int versionCode = 0;
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.w(TAG, "获取系统版本号失败！");
		}
		return versionCode;
	}

	/**
	 * 获取程序版本名称
	 * 
	 * @param context
	 * @return
	 */
	public static String getVersionName(Context context) {
		// Stays an empty string when the package lookup fails.
		String versionName = "";
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.w(TAG, "获取系统版本名称失败！");
		}
		return versionName;
	}

	/***
	 * 内部线程类(检查版本号)
	 * 
	 */
	static class CheckVersionUpdateThread implements Runnable {

		private Context mContext;
		private String mCheckUrl;

		private AbSuperHandler<Context> mHandler;

		public CheckVersionUpdateThread(Context activity, String checkUrl) {
			super();
			mCheckUrl = checkUrl;
			mContext = activity;
			this.mHandler = new AbSuperHandler<Context>(mContext) {

				@Override
				public void handleMessage(Message msg) {

				}
			};
		}

		@Override
		public void run() {
			try {
				if (NetworkUtil.isNetworkAvailable(mContext)) {
					// A failed request or bean mapping is caught below and leaves mApk as it was.
					VResultSet resultSet = RestfulUtil.getCallRestful(VResultSet.class, mCheckUrl);
					mApk = BeanUtil.mapToBean(Apk.class, (Map) resultSet.getResultData());
				} else {
					Message message = Message.obtain();
					message.obj = mContext.getString(R.string.alert_network_not_available);
					mHandler.sendMessage(message);
					Log.w(TAG, message.obj.toString() + "，检查新版本失败！");
				}

			} catch (Exception ex) {
				Log.w(TAG, "检查新版本失败！", ex);
			}
		}
	}

	/**
	 * 显示提示
	 * 
	 * @param context
	 * @param versionHandler
	 */
	public static void showNoticeDialog(final Context context, final IVersionListener versionHandler) {
		DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				downoadApk(context, versionHandler);
			}
		};

		DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Clearing mApk makes isUpdate false, so SuperActivity-style callers stop
				// prompting until another check succeeds.
				mApk = null;
			}
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.alert_title_info_prompt);
		builder.setMessage(R.string.soft_update_prompt);
		builder.setNegativeButton(R.string.soft_update_later, noListener);
		builder.setPositiveButton(R.string.soft_update_now, yesListener);
		DialogUtil.showDialog(builder, false, false);
	}

	/**
	 * 显示下载进度
	 * 
	 * @param context
	 * @return
	 */
	private static ProgressDialog showDownloadDialog(Context context) {
		ProgressDialog progress = new ProgressDialog(context);
		progress.setTitle(R.string.soft_update_download);
		progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// Determinate style; the maximum is set later from the response's content length.
		progress.setIndeterminate(false);
		DialogUtil.showDialog(progress, false, false);
		return progress;
	}

	/**
	 * 下载APK
	 * 
	 * @param context
	 * @param versionHandler
	 */
	public static void downoadApk(Context context, IVersionListener versionHandler) {
		ProgressDialog dialog = showDownloadDialog(context);
		// Requires mApk to be non-null; calling this after the user declined would throw
		// NullPointerException here.
		String updateUrl = versionHandler.getUpdateUrl(mApk.getAppId(), mApk.getApkId());
		new Thread(new DownloadApkThread(context, dialog, updateUrl)).start();
	}

	/***
	 * 内部线程类（下载APK）
	 * 
	 * 
	 */
	static class DownloadApkThread implements Runnable {
		private String mUpdateUrl;
		private ProgressDialog mProgress;
		private Context mContext;

		public DownloadApkThread(Context context, ProgressDialog progress, String updateUrl) {
			super();
			mContext = context;
			mUpdateUrl = updateUrl;
			mProgress = progress;
		}

		@Override
		public void run() {
			try {
				// 判断SD卡是否存在
				boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
				// Without mounted external storage nothing is downloaded, but the finally block
				// still dismisses the dialog.
				if (sdCardExist) {
					HttpURLConnection conn = getHttpURLConnection();
					executeDownload(conn);
					conn.disconnect();
				}
			} catch (IOException | RuntimeException e) {
				// A missing or malformed Content-Disposition header fails the download like an I/O error.
				Log.e(TAG, "下载更新失败！", e);
			} finally {
				// Runs after success or failure; after a completed download installApk has already
				// ended the process, so it is not reached.
				mProgress.dismiss();
			}
		}

		/**
		 * 获取HttpURLConnection连接
		 * 
		 * @return
		 * @throws IOException
		 */
		HttpURLConnection getHttpURLConnection() throws IOException {
			URL url = new URL(mUpdateUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			return conn;
		}

		/**
		 * 获取文件名称
		 * 
		 * @return
		 */
		String getFileName(HttpURLConnection conn) {
			String filename = null;
			// Example: for the header attachment; filename="app.apk" the second part contains
			// "filename", its text after "=" is "app.apk" with quotes, and the quotes are
			// stripped. With no filename part the result is null, and new File(dir, null) then
			// throws NullPointerException.
			String Content = conn.getHeaderField("Content-Disposition");
			String[] contentList = Content.split(";");
			for (String con : contentList) {
				if (con.contains("filename")) {
					filename = con.split("=")[1].replace("\"", "");
					break;
				}
			}
			return filename;
		}

		/**
		 * 执行下载APK
		 * 
		 * @param conn
		 * @throws IOException
		 */
		void executeDownload(HttpURLConnection conn) throws IOException {
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				is = conn.getInputStream();
				// 保存APK目录
				File saveFileDir = SuperConstants.VersionUpdateConstant.DOWNLOAD_SAVE_DIR;
				// mkdir creates only the last directory level and its result is not checked, so a
				// failure shows up when the FileOutputStream is opened.
				if (!saveFileDir.exists()) {
					saveFileDir.mkdir();
				}
				// getContentLength returns -1 when the server sends no length, which then becomes
				// the bar's maximum.
				mProgress.setMax(conn.getContentLength());
				File apkFile = new File(saveFileDir, getFileName(conn));
				// Comparing canonical paths rejects names such as ../x.apk that resolve outside
				// the directory; the trailing separator keeps a sibling directory whose name
				// merely starts with the same text from passing.
				String saveDirPath = saveFileDir.getCanonicalPath() + File.separator;
				if (!apkFile.getCanonicalPath().startsWith(saveDirPath)) {
					throw new IOException("Invalid file name: " + apkFile.getName());
				}
				mApkFile = apkFile;
				fos = new FileOutputStream(mApkFile);
				int count = 0;
				byte buf[] = new byte[1024 * 4];
				do {
					// read blocks until at least one byte is available or returns -1 at end of
					// stream; that final -1 is still added to count, so 4096 + 4096 + 100 bytes
					// end with progress 8291.
					int numread = is.read(buf);
					count += numread;
					// 更新进度条
					mProgress.setProgress(count);
					if (numread <= 0) {
						// 下载完成
						mApk = null;
						// mApk is cleared first so a later isUpdate no longer offers this build.
						installApk(mContext);
						break;
					}
					// 写入文件
					fos.write(buf, 0, numread);
				} while (!cancelUpdate);// 点击取消就停止下载.
			} finally {
				// 关闭流
				ToolsUtil.closeStream(fos, is);
			}
		}
	}

	/**
	 * 安装APK
	 * 
	 * @param context
	 */
	public static void installApk(Context context) {
		// mApkFile is only set by executeDownload; if the file is gone, nothing happens.
		if (mApkFile.exists()) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setDataAndType(Uri.parse("file://" + mApkFile.toString()), "application/vnd.android.package-archive");
			context.startActivity(i);
			// The app's own process is killed right after the installer activity is requested.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

}
