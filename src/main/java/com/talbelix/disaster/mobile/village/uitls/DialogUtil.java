package com.talbelix.disaster.mobile.village.uitls;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.talbelix.disaster.mobile.village.R;

/**
 * 对话框工具类.
 */
public class DialogUtil {

	/**
	 * 显示AlertBuilder对话框
	 */
	public static void showDialog(AlertDialog.Builder builder, boolean onReturnCancel,
			boolean onTouchCancel) {
		// A new dialog is built on every call and no reference is returned, so it closes only
		// through its buttons, back or outside touch.
		Dialog dialog = builder.create();
		dialog.setCancelable(onReturnCancel);// 设置在返回键隐藏对话框
		dialog.setCanceledOnTouchOutside(onTouchCancel);// 设置触屏时阴影隐藏对话框
		dialog.show();
	}

	/**
	 * 显示Dialog对话框
	 * 
	 * @param dialog
	 *            对话框
	 * @param onReturnCancel
	 *            当返回键时隐藏
	 * @param onTouchCancel
	 *            当触摸屏幕时隐藏
	 */
	public static void showDialog(Dialog dialog, boolean onReturnCancel,
			boolean onTouchCancel) {
		// The caller keeps the dialog and must close it, for example with closeDialog.
		dialog.setCancelable(onReturnCancel); // 设置在返回键隐藏对话框
		dialog.setCanceledOnTouchOutside(onTouchCancel); // 设置触屏时阴影隐藏对话框
		dialog.show();
	}

	/**
	 * 更新弹出对话框显示信息.
	 * 
	 * @param dialog
	 *            对话框
	 * @param recourseID
	 *            资源ID
	 */
	public static void updProgressDialog(Dialog dialog, int recourseID) {
		// The string is resolved with the dialog's own context.
		updProgressDialog(dialog,
				dialog.getContext().getResources().getString(recourseID));
	}

	/**
	 * 更新等待框信息
	 * 
	 * @param dialog
	 *            进度对话框
	 * @param message
	 *            信息
	 */
	public static void updProgressDialog(Dialog dialog, String message) {
		// Works only for a ProgressDialog, such as one from getSimpleProgressDialog; any other
		// Dialog throws ClassCastException.
		ProgressDialog _progressDialog = (ProgressDialog) dialog;
		_progressDialog.setMessage(message);
	}

	/**
	 * 关闭对话框
	 * 
	 * @param dialog
	 *            对话框
	 */
	public static void closeDialog(Dialog dialog) {
		// A null dialog is ignored, so callers may close one that was never created.
		if (dialog != null) {
			// cancel() notifies any OnCancelListener before the dialog is dismissed.
			dialog.cancel();
			dialog.dismiss();
		}
	}

	/**
	 * 获取简单进度对话框
	 * 
	 * @param context
	 *            上下文
	 * @param resourceId
	 *            要显示信息的资源ID
	 * @return 返回创建好的进度框
	 */
	public static Dialog getSimpleProgressDialog(Context context,
			int resourceId) {
		// Returned unshown; pass it to showDialog to display it.
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage(context.getResources().getString(resourceId));
		dialog.setIndeterminate(false);
		return dialog;
	}

	/**
	 * 显示通知信息对话框
	 * 
	 * @param context
	 *            上下文
	 * @param msgRid
	 *            要显示的资源信息
	 * @param positiveListener
	 *            确认监听器
	 * @param negativeListener
	 *            否定监听器
	 * @param onReturnCancel
	 *            当返回键时隐藏
	 * @param onTouchCancel
	 *            当触摸屏幕时隐藏
	 */
	public static void showMessageDialog(Context context, int msgRid,
			DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener, boolean onReturnCancel,
			boolean onTouchCancel) {
		// Uses the info-prompt title; showErrorDialog differs only in using the error-prompt
		// title.
		AlertDialog.Builder builder = getMessageAlertBuilder(context, msgRid,
				positiveListener, negativeListener);

		DialogUtil.showDialog(builder, onReturnCancel, onTouchCancel);
	}

	/**
	 * 获取通知信息对话框
	 * 
	 * @param context
	 *            上下文
	 * @param msgRid
	 *            要显示的信息资源ID
	 * @param positiveListener
	 *            确认监听器
	 * @param negativeListener
	 *            否定监听器
	 */
	public static AlertDialog.Builder getMessageAlertBuilder(Context context,
			int msgRid, DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener) {
		// Resolves the resource id through the given context, then delegates to the String
		// overload.
		return getMessageAlertBuilder(context, context.getString(msgRid),
				positiveListener, negativeListener);
	}

	/**
	 * 获取通知信息对话框
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            要显示的信息
	 * @param positiveListener
	 *            确认监听器
	 * @param negativeListener
	 *            否定监听器
	 */
	public static AlertDialog.Builder getMessageAlertBuilder(Context context,
			String message, DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener) {
		// Every message builder shares the info-prompt title.
		return getAlertBuilder(context,
				context.getString(R.string.alert_title_info_prompt), message,
				positiveListener, negativeListener);
	}

	/**
	 * 显示错误信息对话框
	 * 
	 * @param context
	 *            上下文
	 * @param errorRid
	 *            要显示的资源信息
	 * @param positiveListener
	 *            确认监听器
	 * @param negativeListener
	 *            否定监听器
	 * @param onReturnCancel
	 *            当返回键时隐藏
	 * @param onTouchCancel
	 *            当触摸屏幕时隐藏
	 */
	public static void showErrorDialog(Context context, int errorRid,
			DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener, boolean onReturnCancel,
			boolean onTouchCancel) {
		AlertDialog.Builder builder = getErrorAlertBuilder(context, errorRid,
				positiveListener, negativeListener);

		DialogUtil.showDialog(builder, onReturnCancel, onTouchCancel);
	}

	/**
	 * 获取错误信息对话框
	 * 
	 * @param context
	 *            上下文
	 * @param msgRid
	 *            要显示的错误信息
	 * @param positiveListener
	 *            确认监听器
	 * @param negativeListener
	 *            否定监听器
	 */
	public static AlertDialog.Builder getErrorAlertBuilder(Context context,
			int msgRid, DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener) {
		// Resolves the resource id through the given context, then delegates to the String
		// overload.
		return getErrorAlertBuilder(context, context.getString(msgRid),
				positiveListener, negativeListener);
	}

	/**
	 * 获取错误信息对话框
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            要显示的错误信息
	 * @param positiveListener
	 *            确认监听器
	 * @param negativeListener
	 *            否定监听器
	 */
	public static AlertDialog.Builder getErrorAlertBuilder(Context context,
			String message, DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener) {
		// Every error builder shares the error-prompt title.
		return getAlertBuilder(context,
				context.getString(R.string.alert_title_error_prompt), message,
				positiveListener, negativeListener);
	}

	/**
	 * 返回对话框Builder.
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            对话框标题
	 * @param message
	 *            对话框内容
	 * @param positiveListener
	 *            确认监听器
	 * @param negativeListener
	 *            否定监听器
	 * @return
	 */
	static AlertDialog.Builder getAlertBuilder(Context context, String title,
			String message, DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		// A button is added only for a non-null listener. With both null the dialog has no buttons
		// and closes only by back or outside touch, if those are allowed.
		if (positiveListener != null) {
			builder.setPositiveButton(R.string.alert_ok, positiveListener);
		}
		if (negativeListener != null) {
			builder.setNegativeButton(R.string.alert_cancel, negativeListener);
		}
		return builder;
	}
}
