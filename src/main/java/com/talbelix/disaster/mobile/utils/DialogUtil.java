/*
 * Builds and shows Android dialogs: spinner progress dialogs whose message can be changed later,
 * and alert dialogs with an information or error title taken from string resources. The int
 * overloads resolve a resource id to text and delegate to the String overloads, and all of them
 * end in getAlertBuilder. showMessageDialog and showErrorDialog pass the resulting builder to
 * showDialog, which applies the two cancel flags before showing it. Progress dialogs are returned
 * unshown, so the caller shows them with showDialog(Dialog, ...), updates them with
 * updProgressDialog and ends them with closeDialog.
 */
package com.talbelix.disaster.mobile.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.talbelix.disaster.mobile.core.R;

public class DialogUtil {

	/**
	 * onReturnCancel sets whether the back key cancels the dialog, and onTouchCancel whether a
	 * touch outside it does. The created dialog is not returned, so the caller keeps no handle to
	 * close it.
	 */
	public static void showDialog(AlertDialog.Builder builder, boolean onReturnCancel,  boolean onTouchCancel){
		Dialog dialog = builder.create();

		dialog.setCancelable(onReturnCancel);
		dialog.setCanceledOnTouchOutside(onTouchCancel);//点击外边空白视图时，此窗口是否消失
		dialog.show();
	}
	
	public static void showDialog(Dialog dialog, boolean onReturnCancel,  boolean onTouchCancel){
		dialog.setCancelable(onReturnCancel);
		dialog.setCanceledOnTouchOutside(onTouchCancel);//点击外边空白视图时，此窗口是否消失
		dialog.show();
	}
	
	
	public static void updProgressDialog(Dialog dialog,int msgId){
		updProgressDialog(dialog, dialog.getContext().getResources().getString(msgId));
	}

	public static void updProgressDialog(Dialog dialog, String msg){
		// The cast throws ClassCastException unless the dialog is a ProgressDialog, such as one
		// from getSimpleProgressDialog.
		ProgressDialog pd = (ProgressDialog)dialog;//获取对话框对象  
		pd.setMessage(msg);//设置对话框显示信息 
	}

	public static void closeDialog(Dialog dialog){
		// Null is ignored; cancel comes first so any cancel listener runs before the window is
		// dismissed.
		if(dialog!= null){
			dialog.cancel();
			dialog.dismiss();//关闭对话框
		}
	}
	
    /**
     * Returns a spinner dialog that is not yet shown.
     */
    public static Dialog getSimpleProgressDialog(Context context, int msgId) {

        ProgressDialog dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage(context.getResources().getString(msgId));
		dialog.setIndeterminate(false);
        
        return dialog;
    }

    public static Dialog getSimpleProgressDialog(Context context, String msg) {

        ProgressDialog dialog = new ProgressDialog(context);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage(msg);
		dialog.setIndeterminate(false);
        
        return dialog;
    }





	//显示普通提示窗口
	public static void showMessageDialog(Context context, int msgId
			,DialogInterface.OnClickListener positiveListener
			,DialogInterface.OnClickListener negativeListener, boolean onReturnCancel,  boolean onTouchCancel){
		AlertDialog.Builder builder = DialogUtil.getMessageAlertBuilder(context, msgId, positiveListener, negativeListener);
		showDialog(builder, onReturnCancel, onTouchCancel);
	}

	public static AlertDialog.Builder getMessageAlertBuilder(Context context, int msgRid
			,DialogInterface.OnClickListener positiveListener
			,DialogInterface.OnClickListener negativeListener){
		return getMessageAlertBuilder(context, context.getString(msgRid), positiveListener, negativeListener);
	}

	public static AlertDialog.Builder getMessageAlertBuilder(Context context, String msg
			,DialogInterface.OnClickListener positiveListener
			,DialogInterface.OnClickListener negativeListener){
		return getAlertBuilder(context, context.getString(R.string.alert_title_info_prompt), msg, positiveListener, negativeListener);
	}
	
	//显示错误提示窗口	
	public static void showErrorDialog(Context context, int msgId
			,DialogInterface.OnClickListener positiveListener
			,DialogInterface.OnClickListener negativeListener, boolean onReturnCancel,  boolean onTouchCancel){
		AlertDialog.Builder builder = DialogUtil.getErrorAlertBuilder(context, msgId, positiveListener, negativeListener);
		showDialog(builder, onReturnCancel, onTouchCancel);
	}
	
	public static AlertDialog.Builder getErrorAlertBuilder(Context context, int msgRid
			,DialogInterface.OnClickListener positiveListener
			,DialogInterface.OnClickListener negativeListener){
		return getErrorAlertBuilder(context, context.getString(msgRid), positiveListener, negativeListener);
	}
	
	public static AlertDialog.Builder getErrorAlertBuilder(Context context, String msg
			,DialogInterface.OnClickListener positiveListener
			,DialogInterface.OnClickListener negativeListener){
		return getAlertBuilder(context, context.getString(R.string.alert_title_error_prompt), msg, positiveListener, negativeListener);
	}

	static AlertDialog.Builder getAlertBuilder(Context context, String title, String msg
			,DialogInterface.OnClickListener positiveListener
			,DialogInterface.OnClickListener negativeListener){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(msg);
		// Buttons are added only for non-null listeners, so with both null the dialog has no
		// buttons and relies on the back key or an outside touch, if showDialog allowed them, to
		// close.
		if(positiveListener != null){
			builder.setPositiveButton(R.string.alert_ok, positiveListener);
		}
		if(negativeListener != null){
			builder.setNegativeButton(R.string.alert_cancel, negativeListener);
		}
		return builder;
	}


}
