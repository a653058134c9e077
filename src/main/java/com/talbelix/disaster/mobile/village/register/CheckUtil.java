/*
 * Static helpers for device checks: whether the app holds a BD service, the telephony device id,
 * and a progress dialog that blocks the user.
 */
package com.talbelix.disaster.mobile.village.register;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.talbelix.disaster.mobile.core.app.DisasterApp;

/**
 * 终端检查工具
 */
public class CheckUtil {

    /**
     * 是否北斗板子：外部北斗服务已绑定，可读取北斗卡号
     */
    public static boolean showBoaro() {
        // True only when the application's getBdService returns non-null.
        return ((DisasterApp) DisasterApp.getContext()).getBdService() != null;
    }

    public static String showImei(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getDeviceId();
    }

    public static ProgressDialog getWaitDialog(Activity activity, String message) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        // The dialog is returned unshown and cannot be cancelled by the user, so the caller must
        // show it and dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }
}
