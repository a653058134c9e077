/*
 * Runs each send request on the IntentService worker thread, one intent at a time. For each
 * request it finds a location, stores a history record, picks a send medium and sends through the
 * subclass, then shows a notification and writes the final status to the record. Subclasses supply
 * the network and Beidou sends, the DAO, entity conversion and position handling. mPreferences is
 * set in onCreate before any intent is handled, and mLocation is kept across intents for the life
 * of the service instance. The result type code becomes the record's stored status.
 */
package com.talbelix.disaster.mobile.village.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.app.VillageDisasterApp;
import com.talbelix.disaster.mobile.village.constants.Constants.PreferenceConstants;
import com.talbelix.disaster.mobile.village.service.beidou.IBeidouService;
import com.talbelix.disaster.mobile.village.uitls.LocationUtil;
import com.talbelix.disaster.mobile.village.uitls.NetworkUtil;
import com.talbelix.disaster.mobile.village.vo.Disaster;

import de.greenrobot.dao.AbstractDao;

import java.io.IOException;
import java.text.ParseException;

/**
 * 发送服务抽象<br/>
 */
public abstract class AbSendService<T> extends IntentService implements ISendService<T> {
    public static final String TAG = "AbSendService";

    /**
     * The notification id is fixed, so each new result replaces the one shown before.
     */
    public static final int REPORTED_RESULT_NOTIFICATION = 100;

    /**
     * 系统配置对象
     */
    protected SharedPreferences mPreferences;

    /**
     * Fetched only while null, so later intents handled by the same instance reuse the first fix.
     */
    protected double[] mLocation;

    public AbSendService() {
        // The no-argument constructor lets Android create the service, and the name goes to its
        // worker thread, as logged in onHandleIntent.
        this("Threed[SendService]...");
    }

    public AbSendService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "创建发送服务[SendService]...");
        mPreferences = getSharedPreferences(PreferenceConstants.PREFERENCES_NAME, MODE_PRIVATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "关闭发送服务[SendService]...");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.i(TAG, "当前执行线程名:" + Thread.currentThread().getName());
        try {
            // The location comes first because onSendHandler stamps it on the disaster. An
            // exception from either step is only printed, with no notification and no history
            // update.
            obtainLoaction();
            onSendHandler(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void obtainLoaction() throws InterruptedException, IOException, ClassNotFoundException {
        // When the preferences hold no value, GPS and network location default to on and Beidou to
        // off.
        boolean isGPSLocation = mPreferences.getBoolean(PreferenceConstants.KEY_LOCATION_GPS, true);
        boolean isNetworkLocation = mPreferences.getBoolean(PreferenceConstants.KEY_LOCATION_NETWORK, true);
        boolean isBeidouLocation = mPreferences.getBoolean(PreferenceConstants.KEY_LOCATION_BEIDOU, false);
        if (mLocation == null) {
            mLocation = LocationUtil.obtainLoaction(getApplication(), isGPSLocation, isNetworkLocation, isBeidouLocation);
        }
        try {
            // A fresh or cached fix is saved each time; if there is none, the last saved fix is
            // read back.
            if (mLocation != null) {
                LocationUtil.recordLocation(mLocation);
            } else {
                mLocation = LocationUtil.readLocation();
            }
        } catch (IOException | ClassNotFoundException e) {
            // A kept fix that can't be read gives way to {0, 0}, so the report still goes.
            e.printStackTrace();
        }
        if (mLocation == null) {
            mLocation = new double[]{0d, 0d};
        }
    }

    protected void onSendHandler(Intent intent) {
        // The intent must carry the disaster and the requested SendMedia under these keys.
        Disaster disaster = (Disaster) intent.getSerializableExtra(DISASTER_DATA);
        SendMedia sendMedia = (SendMedia) intent.getSerializableExtra(SEND_MODEL);
        T entitySrcData = null;
        SendResult resultSet;
        try {
            // The history record is first stored with SEND_FAIL status. If the send never
            // completes, the record stays marked as failed. sendResultHandler replaces the status
            // with the real result.
            // The record keeps the fix it is sent with, so that a resend carries the same one.
            setPosition(disaster, mLocation);
            entitySrcData = convertToEntity(disaster, SendResult.ResultType.SEND_FAIL.getCode());
            onRecordHistoryHandler(entitySrcData);
            resultSet = onSend(entitySrcData, disaster, sendMedia);
        } catch (Exception e) {
            e.printStackTrace();
            // When convertToEntity threw, entitySrcData is still null, so the notification still
            // shows DATA_ERROR but no record is updated.
            resultSet = new SendResult(SendResult.ResultType.DATA_ERROR);
        }
        handleResultSet(entitySrcData, disaster, resultSet);
    }

    @Override
    public SendResult onSend(T srcData, Disaster disaster, SendMedia sendMedia) {
        if (mLocation == null) {
            return new SendResult(SendResult.ResultType.LOCATION_OBTAIN_FAIL);
        } else {
            // A null medium means no requested route is usable now, and that is reported as
            // NETWORK_CONNECT_FAIL, even for a Beidou-only request.
            SendMedia sendModel = getSendMedia(sendMedia);
            if (sendModel == null) {
                return new SendResult(SendResult.ResultType.NETWORK_CONNECT_FAIL);
            }
            setPosition(disaster, mLocation);
            return handleSendMessages(srcData, disaster, sendModel);
        }
    }

    /*******************************************************
     * 根据设备当前条件获取sendModel实际发送方式
     * 网络 优先于 北斗
     *******************************************************/
    public SendMedia getSendMedia(SendMedia sendMedia) {
        SendMedia sendModel = null;
        // Enum compareTo is zero only for the same constant, so these are identity checks; a null
        // sendMedia throws here.
        if (sendMedia.compareTo(SendMedia.NETWORK) == 0) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                sendModel = sendMedia;
            }
        } else {
            // The Beidou service is looked up only for requests that can use Beidou; it is null
            // while unbound, and then Beidou is not available.
            VillageDisasterApp application = (VillageDisasterApp) getApplication();
            IBeidouService beidouService = application.getBeidouService();
            if (sendMedia.compareTo(SendMedia.BEIDOU) == 0) {
                if (beidouService != null && beidouService.isSupportBluetooth()) {
                    sendModel = sendMedia;
                }
            } else if(sendMedia.compareTo(SendMedia.NETWORK_BEIDOU) == 0){
                if (NetworkUtil.isNetworkAvailable(this)) {
                    sendModel = SendMedia.NETWORK;
                } else if (beidouService != null && beidouService.isSupportBluetooth()) {
                    sendModel = SendMedia.BEIDOU;
                }
            }
        }
        return sendModel;
    }

    // 按发送方式分发到对应的发送实现
    protected SendResult handleSendMessages(Object srcData, Disaster disaster, SendMedia sendModel) {
        Log.i(TAG, "数据发送服务执行开始...");
        // The subclass trims the disaster before either medium serializes it.
        handleDisaster(disaster);
        SendResult resultSet = null;
        if (sendModel.compareTo(SendMedia.NETWORK) == 0) {
            resultSet = executeSendByNetwork(srcData, disaster, getSendUrl());
        } else if (sendModel.compareTo(SendMedia.BEIDOU) == 0) {
            resultSet = executeSendByBeidou(srcData, disaster);
        } else {
            Log.i(TAG, "数据发送服务执行完成...");
        }
        return resultSet;
    }

    protected void handleResultSet(T srcData, Disaster disaster, SendResult sendResult) {
        handlerReportedMessage(srcData, sendResult, disaster);
    }

    private void handlerReportedMessage(T srcData, SendResult resultSet, Disaster disaster) {
        // The notification goes first, so it still shows if writing the status then fails.
        sendNotification(disaster, resultSet.getResultType().getTMsg());
        sendResultHandler(srcData, disaster, resultSet.getResultType().getCode());
    }

    /**
     * 处理发送结果
     */
    protected void sendResultHandler(T srcData, Disaster disaster, int status) {
        // A null record means none was stored, so only the notification reports the outcome.
        if (srcData != null) {
            try {
                // Errors here are logged and dropped, and the stored row keeps SEND_FAIL if the
                // update did not run.
                setSendStatus(srcData, status);
                onUpdateHistoryHandler(srcData);
                onDeleteHistoryHandler(srcData);
            } catch (Exception e) {
                e.printStackTrace();
                Log.w(TAG, e.toString());
            }
        }
    }

    @Override
    public void onRecordHistoryHandler(T srcData) {
        // The later update in sendResultHandler acts on this same entity object, so it must be
        // inserted first.
        getHistoryDao().insert(srcData);
    }

    @Override
    public void onUpdateHistoryHandler(T srcData) {
        getHistoryDao().update(srcData);
    }

    @Override
    public void onDeleteHistoryHandler(T srcData) {

    }

    private void sendNotification(Disaster disaster, String sendResult) {
        if (isSendNotice()) {
            Notification.Builder builder = new Notification.Builder(getApplicationContext());
            // The text joins the subclass's type name and the result type's message with no
            // separator.
            builder.setContentText(getSendTypeName() + sendResult);
            builder.setContentTitle(getString(R.string.report_reported_result));
            builder.setWhen(System.currentTimeMillis());
            builder.setSmallIcon(R.drawable.logo);
            // DEFAULT_ALL turns on the default sound, vibration and lights.
            builder.setDefaults(Notification.DEFAULT_ALL);
            NotificationManager nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nManager.notify(REPORTED_RESULT_NOTIFICATION, builder.build());
        }
    }

    protected abstract SendResult executeSendByNetwork(Object srcData, Disaster disaster, String url);

    protected abstract SendResult executeSendByBeidou(Object srcData, Disaster disaster);

    public abstract void setPosition(Disaster disaster, double[] loction);

    protected abstract String getSendUrl();

    public abstract String getSendTypeName();

    protected abstract void setSendStatus(T srcData, int status);

    protected abstract void handleDisaster(Disaster disaster);

    public abstract boolean isSendNotice();

    protected abstract AbstractDao<T, Long> getHistoryDao();

    protected abstract Disaster convertToDisaster(T srcData) throws IllegalArgumentException, IllegalAccessException, InstantiationException, ParseException;

    protected abstract T convertToEntity(Disaster disaster, int status) throws IllegalArgumentException, IllegalAccessException, InstantiationException, ParseException;
}
