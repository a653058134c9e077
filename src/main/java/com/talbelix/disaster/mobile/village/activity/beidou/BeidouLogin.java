/*
 * A login screen reached from the splash screen when no network is available. It hides the action
 * bar title and opens BeiDouActivity from its Beidou button. Its getHandler override returns null,
 * so the base class gets no handler from this screen. Its own mHandler closes mDialog and shows a
 * toast for success and failure messages.
 */
package com.talbelix.disaster.mobile.village.activity.beidou;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talbelix.disaster.mobile.core.activity.AbSuperHandler;
import com.talbelix.disaster.mobile.utils.DialogUtil;
import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.activity.SuperActivity;
import com.talbelix.disaster.mobile.village.app.VillageDisasterApp;
import com.talbelix.disaster.mobile.village.constants.Constants;
import com.talbelix.disaster.mobile.village.uitls.ToastUtil;

//北斗登录界面
public class BeidouLogin extends SuperActivity {

    private VillageDisasterApp villageDisasterApp;
    private String bd_Card = "";

    private Button btn_beidou, btn_beidouPhone;
    private Dialog mDialog;
    private TextView action_bar_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_beidoulogin);
        super.onCreate(savedInstanceState);
        // initView is called directly after super.onCreate, so the view fields are set once this
        // method returns.
        initView();
    }

    @Override
    public SuperHandler<?> getHandler() {
        return null;
    }

    /**
     * 控件加载
     */
    @Override
    protected void initView() {
        btn_beidou = (Button) findViewById(R.id.btn_beidou);
        btn_beidouPhone = (Button) findViewById(R.id.btn_beidouPhone);
        action_bar_title = (TextView) findViewById(R.id.action_bar_title);
        action_bar_title.setVisibility(View.GONE);
    }

    /**
     * 跳转到北斗界面
     */
    public void onClikBeidou(View v) {
        // BeiDouActivity opens on top without finishing this screen, so back returns here.
        if (v.getId() == R.id.btn_beidou) {
            Intent intent = new Intent(BeidouLogin.this, BeiDouActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 点击北斗电话
     */
    public void onClikBeidou1(View v) {

    }

    /**
     * alertdialog 对话框提醒
     */
    protected void dialogSuccess() {
        // Shows a prompt with a single confirm button that only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("请打开北斗开关");
        builder.setTitle("提示 !");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * The handler uses the activity reference held by AbSuperHandler, read through
     * mReference.get(), as the toast context.
     */
    AbSuperHandler<BeidouLogin> mHandler
            = new AbSuperHandler<BeidouLogin>(this) {
        @Override
        public void handleMessage(Message msg) {
            // For ACTION_SUCCESS and ACTION_FAILURE, msg.obj must be a String or the cast throws.
            // Both close mDialog and toast the text.
            switch (msg.what) {
                //登陆成功，区分北斗
                case Constants.ACTION_SUCCESS:
                    DialogUtil.closeDialog(mDialog);
                    // The dialog is closed before the toast here, and after it in the failure
                    // case.
                    ToastUtil.showToast(mReference.get(), (String) msg.obj);
                    break;
                //北斗报告状态上报
                case Constants.ACTION_FAILURE:
                    ToastUtil.showToast(mReference.get(), (String) msg.obj);
                    DialogUtil.closeDialog(mDialog);
                    break;

            }
        }
    };

}
