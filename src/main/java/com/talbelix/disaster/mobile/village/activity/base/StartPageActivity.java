/*
 * The splash screen requests the phone-state, storage and camera permissions and shows the current
 * network type in a toast. After a 3000 ms delay it routes to the Beidou login when the network is
 * unavailable, and to the home page otherwise. An exception while routing shows an error dialog
 * that ends the process. Routing always starts from initData, which one of several permission
 * paths calls: permissions already held, the granted callback, the denied callback, cancelling the
 * settings dialog, or returning from the settings with request code 1. The delayed runnable reads
 * the network type field, which is set later in onCreate than the permission request.
 */
package com.talbelix.disaster.mobile.village.activity.base;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.SuperActivity;
import com.talbelix.disaster.mobile.village.activity.beidou.BeidouLogin;
import com.talbelix.disaster.mobile.village.app.VillageDisasterApp;
import com.talbelix.disaster.mobile.village.constants.Constants.StartPageConstant;
import com.talbelix.disaster.mobile.village.uitls.NetworkUtil;
import com.talbelix.disaster.mobile.village.uitls.ToastUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.util.List;

public class StartPageActivity extends SuperActivity {

    /**
     * Message codes for mHandler. SYSTEM_INIT_FINISH goes to the home page and SYSTEM_INIT_ERROR
     * shows the fatal dialog.
     */
    public final static int SYSTEM_INIT_FINISH = 888;
    public final static int SYSTEM_INIT_FINISH_BEIDOU = 888;
    public static final int SYSTEM_INIT_ERROR = 999;
    public static final String TAG = "StartPageActivity";
    NetworkUtil.NetworkType type;

    /**
     * Delay in milliseconds before the delayed runnable in forwardActivity chooses the next
     * screen.
     */
    public final int SPLASH_DISPLAY_LENGHT = 3000;

    private AlertDialog alertDialog;

    /**
     * Runs on the main thread. Each navigation branch finishes the splash so back does not return
     * to it.
     */
    SuperHandler<StartPageActivity> mHandler = new SuperHandler<StartPageActivity>(
            this, new ISuperHandlerListener<StartPageActivity>() {
        /*
        * 父线程调用
        */
        @Override
        public void handleMessage(Message msg, StartPageActivity context) {
            switch (msg.what) {
                // forwardActivity sends FORWARD_BEIDOU_PAGE when the network is unavailable,
                // which leads to the Beidou login.
                case StartPageConstant.FORWARD_BEIDOU_PAGE:
                    //区分北斗手机
                    skipActivity(BeidouLogin.class);
                    finish();
                    break;
                case SYSTEM_INIT_FINISH:
                    //跳转到主页
                    skipActivity(HomePageActivity.class);
                    finish();
                    break;
                case SYSTEM_INIT_ERROR:
                    // The dialog cannot be dismissed by an outside touch, and its only button ends
                    // the process with System.exit(0).
                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(StartPageActivity.this);
                    builder.setTitle(getString(R.string.alert_title_error_prompt));
                    builder.setMessage(getString(R.string.alert_system_error_msg));
                    builder.setPositiveButton(getString(R.string.alert_ok),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.cancel();
                                    dialog.dismiss();
                                    System.exit(0);
                                }
                            });
                    alertDialog = builder.create();
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                    break;
            }
        }
    });


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_start_page);
        // Runs before setHandler, super.onCreate and showNetworkType. When the permissions are
        // already held, the delayed routing is posted here, but it reads the network type 3000 ms
        // later, after showNetworkType has set it.
        requestPermission(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        );

        // Registers mHandler with the base class before super.onCreate runs.
        setHandler(mHandler);//设置回调函数
        super.onCreate(savedInstanceState);

        showNetworkType();
    }

    private void showNetworkType() {
        // Cached in a field that the delayed runnable in forwardActivity reads when it chooses the
        // next screen.
        type = NetworkUtil.getNetworkType(this);
        String message = getString(R.string.current_network_name);
        ToastUtil.showToast(this, String.format(message, type.getName()));
    }

    @Override
    protected void initView() {

    }

    protected void initData() {
        forwardActivity();
    }

    @Override
    protected boolean isCheckVersionUpdate() {
        // Returning false opts this screen out of the base class version-update check.
        return false;
    }


    /**
     * 页面跳转
     */
    protected void forwardActivity() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Compares codes, not enum instances. Any available network class, for example
                    // mobile or wifi, leads to SYSTEM_INIT_FINISH.
                    if (type.getCode() == NetworkUtil.NetworkType.NETWORK_CLASS_UNAVAILABLE.getCode()) {
                        mHandler.sendEmptyMessage(StartPageConstant.FORWARD_BEIDOU_PAGE);
                    } else {
                        mHandler.sendEmptyMessage(SYSTEM_INIT_FINISH);
                    }
                } catch (Exception e) {
                    // Any exception in the check, such as type still being null, becomes the error
                    // dialog instead of a crash.
                    mHandler.sendEmptyMessage(SYSTEM_INIT_ERROR);
                }
            }
        }, SPLASH_DISPLAY_LENGHT);

    }


    /**
     * 声明权限
     */
    private void requestPermission(String... permission) {
        // True only when every listed permission is held. Otherwise a request with code 100 is
        // sent, and its result reaches the annotated methods below.
        boolean isGetPermission = AndPermission.hasPermission(this, permission);
        if (!isGetPermission) {
            AndPermission.with(this)
                    .requestCode(100)
                    .callback(this)
                    .permission(permission)
                    .send();
        } else {
            // 获取设备唯一标识
            ((VillageDisasterApp) getApplication()).setImei();
            initData();
        }
    }

    /**
     * Code 100 matches the request above. The IMEI is read only on a granted path, never in getNo.
     */
    @PermissionYes(100)
    private void getYes(List<String> grantedPermissions) {
        ((VillageDisasterApp) getApplication()).setImei();
        // 获取权限成功之后的回调。
        initData();
    }

    @PermissionNo(100)
    private void getNo(List<String> deniedPermissions) {
        // 获取权限失败之后的回调。
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            // Only permanently denied permissions get the settings dialog. The routing starts
            // when the person declines it or comes back from the settings.
            AndPermission.defaultSettingDialog(this, 1).setNegativeButton(com.yanzhenjie.permission.R.string.permission_cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            initData();
                        }
                    }).show();
        } else {
            initData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从权限设置返回
        if (requestCode == 1) {
            // Routing continues whether or not the permissions were granted in the settings.
            initData();
        }
    }

}
