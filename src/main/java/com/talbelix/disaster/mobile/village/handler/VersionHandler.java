/*
 * Checks a server for a newer build of this app, offers it to the user, downloads the APK to
 * external storage and hands it to the system installer. A background check thread stores the
 * server's answer in the static mApk, which isUpdate reports and the notice dialog either clears
 * or passes on to downoadApk. downoadApk shows a progress dialog and starts a download thread that
 * writes the file to mApkFile, updates the dialog per chunk and then calls installApk. The
 * download builds its URL from mApk, so it needs a check that has already filled it.
 */
package com.talbelix.disaster.mobile.village.handler;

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

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.AbSuperHandler;
import com.talbelix.disaster.mobile.village.constants.Constants;
import com.talbelix.disaster.mobile.village.uitls.BeanUtil;
import com.talbelix.disaster.mobile.village.uitls.DialogUtil;
import com.talbelix.disaster.mobile.village.uitls.NetworkUtil;
import com.talbelix.disaster.mobile.village.uitls.RestfulUtil;
import com.talbelix.disaster.mobile.village.uitls.ToolsUtil;
import com.talbelix.disaster.mobile.model.vo.Apk;
import com.talbelix.disaster.mobile.model.vo.VResultSet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class VersionHandler {
	/* 调试标记 */
	public static String TAG = "VersionHandler";
	/**
	 * Update found by the last check; null means none pending. Set by the check thread and cleared
	 * when the user declines or a download completes.
	 */
	private static Apk mApk;
	/**
	 * Target of the last download, read by installApk; stays null until a download has resolved a
	 * file name.
	 */
	private static File mApkFile;
	/**
	 * Checked after each written chunk; when true the download stops without installing.
	 */
	private static boolean cancelUpdate = false;

	public static void checkVersionUpdate(Context context) {
		new Thread(new CheckVersionUpdateThread(context)).start();
	}

	public static boolean isUpdate() {
		return mApk != null;
	}

	/**
	 * Reads the installed package's versionCode, returning 0 if the package lookup fails; the
	 * check thread sends it to the server as a string.
	 */
	public static int getVersionCode(Context context) {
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
	 * Same lookup as getVersionCode but for the display name, which stays empty when the lookup
	 * fails.
	 */
	public static String getVersionName(Context context) {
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

	/**
	 * 提示用户版本有更新
	 * 
	 * @param context
	 */
	public static void showNoticeDialog(final Context context) {
		// 更新提示框事件定义
		DialogInterface.OnClickListener positive = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Dismisses the prompt first, then opens the progress dialog and starts the
				// download, which still relies on mApk being set.
				dialog.dismiss();
				downoadApk(context);
			}
		};
		DialogInterface.OnClickListener negative = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Declining drops the pending update, so isUpdate returns false until the next
				// check.
				mApk = null;
			}
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(context); // 显示更新提示框
		builder.setTitle(R.string.alert_title_info_prompt);
		builder.setMessage(R.string.soft_update_prompt);
		builder.setNegativeButton(R.string.soft_update_later, negative);
		builder.setPositiveButton(R.string.soft_update_now, positive);
		DialogUtil.showDialog(builder, false, false);
	}

	/**
	 * 显示软件下载对话框
	 */
	private static ProgressDialog showDownloadDialog(final Context context) {
		// 构造软件下载对话框
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setTitle(R.string.soft_update_download);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); // 设置进度条是水平样式
		progressDialog.setIndeterminate(false); // 显示是否为确定，如果不确定的话，进度无法及时统计

		DialogUtil.showDialog(progressDialog, false, false);
		return progressDialog;
	}

	/**
	 * Must run after a check has set mApk; the progress dialog created here is handed to the
	 * thread, which dismisses it whether the download succeeds or fails.
	 */
	public static void downoadApk(final Context context) {
		// 显示下载进度
		ProgressDialog progressDialog = showDownloadDialog(context);
		// 启动新线程下载软件
		new Thread(new DownloadApkThread(context, progressDialog)).start();
	}

	/**
	 * 安装APK文件
	 */
	public static void installApk(Context context) {
		// mApkFile must already be set by a download; a missing file ends the method without
		// starting the installer.
		if (!mApkFile.exists()) {
			return;
		}
		// 通过Intent安装APK文件
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.parse("file://" + mApkFile.toString()),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
		// Ends this app's own process right after launching the installer, so code after an
		// installApk call does not run.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	static class CheckVersionUpdateThread implements Runnable {
		private Context mContext;
		private AbSuperHandler<Context> mHandler;

		public CheckVersionUpdateThread(Context context) {
			this.mContext = context;
			// handleMessage ignores every message, so the network notice sent in run only shows up
			// in the log.
			this.mHandler = new AbSuperHandler<Context>(this.mContext) {
				@Override
				public void handleMessage(Message msg) {
				}
			};
		}

		@Override
		public void run() {
			try {
				int vcode = VersionHandler.getVersionCode(mContext);
				String code = String.valueOf(vcode);
				if (NetworkUtil.isNetworkAvailable(mContext)) {
					VResultSet resultSet = RestfulUtil.getCallRestful(VResultSet.class,
							Constants.RestfulUrlConstant.getUrlByCheckUpdate(mContext, code));
					// resultData is cast to a Map whose entries fill an Apk bean; if the call or
					// cast throws, the catch below logs it and mApk keeps its previous value.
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

	static class DownloadApkThread implements Runnable {
		private Context mContext;
		private ProgressDialog mProgress;

		public DownloadApkThread(Context context, ProgressDialog progressDialog) {
			this.mContext = context;
			this.mProgress = progressDialog;
		}

		@Override
		public void run() {
			try {
				// 判断SD卡是否存在，并且是否具有读写权限
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					HttpURLConnection httpURLConnection = getHttpURLConnection();
					// The connection is opened only when storage is mounted and is disconnected
					// whether executeDownload returns or throws.
					try {
						executeDownload(httpURLConnection);
					} finally {
						httpURLConnection.disconnect();
					}
				}
			} catch (IOException | RuntimeException e) {
				// A missing or malformed Content-Disposition header fails the download like an I/O error.
				Log.e(TAG, "下载更新失败！", e);
			} finally {
				mProgress.dismiss(); // 取消下载对话框显示
			}
		}

		/**
		 * Builds the download URL from mApk's app and APK ids and connects at once, so the
		 * response headers are ready for getFileName.
		 */
		HttpURLConnection getHttpURLConnection() throws IOException {
			URL url = new URL(Constants.RestfulUrlConstant.getUrlByUpdateDownload(this.mContext,
					mApk.getAppId(), mApk.getApkId()));
			HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
			httpURLConnection.connect();
			return httpURLConnection;
		}

		/**
		 * Takes the first ';'-separated part containing filename and strips quotes from the text
		 * after '='; for attachment; filename="v2.apk" that yields v2.apk. Returns null if no part
		 * matches.
		 */
		String getFileName(HttpURLConnection httpURLConnection) {
			String fileName = null;
			String[] contents = httpURLConnection.getHeaderField("Content-Disposition")
					.split(";");
			for (String con : contents) {
				if (con.contains("filename")) {
					fileName = con.split("=")[1].replace("\"", "");
					break;
				}
			}
			return fileName;
		}

		private File resolveApkFile(File directory, String fileName) throws IOException {
			File file = new File(directory, new File(fileName).getName());
			// Only the last path element is kept, and a name whose canonical parent is not the
			// target directory is rejected; for "..", getName stays "..", the file resolves to the
			// directory's parent, and an IOException is thrown.
			if (!directory.getCanonicalPath().equals(file.getCanonicalFile().getParent())) {
				throw new IOException("Invalid file name: " + fileName);
			}
			return file;
		}

		void executeDownload(HttpURLConnection httpURLConnection) throws IOException {
			InputStream inputStream = null;
			FileOutputStream outputStream = null;
			try {
				inputStream = httpURLConnection.getInputStream();
				// 判断文件夹是否存在
				File fileDirectory = Constants.VersionUpdateConstant.DOWNLOAD_SAVE_DIR;
				if (!fileDirectory.exists()) {
					// mkdir creates only the last directory level, not missing parents.
					fileDirectory.mkdir();
				}
				// The bar's maximum is the declared byte length, matching the running byte total
				// passed to setProgress.
				mProgress.setMax(httpURLConnection.getContentLength());
				// 输出文件
				mApkFile = resolveApkFile(fileDirectory, getFileName(httpURLConnection));
				outputStream = new FileOutputStream(mApkFile);
				int totalBytesRead = 0;
				// Reads in 4096-byte chunks.
				byte[] buffer = new byte[1024 << 2];
				while (true) {
					// read returns -1 at end of stream, which the check below treats as
					// completion.
					int numread = inputStream.read(buffer);
					totalBytesRead += numread;
					mProgress.setProgress(totalBytesRead);
					if (numread <= 0) { // 下载完成
						break;
					}
					// 写到文件中
					outputStream.write(buffer, 0, numread);
					// 点击取消就停止下载.
					if (cancelUpdate) {
						// Cancelling returns with the partial file on disk, mApk still set and no
						// install.
						return;
					}
				}
				// Clearing mApk before installing means isUpdate reports no pending update
				// afterwards.
				mApk = null;
				// 安装APK
				installApk(mContext);
			} finally {
				// Closes both streams whether the loop finished, returned on cancel or threw.
				ToolsUtil.closeStream(outputStream, inputStream);
			}
		}
	}
}
