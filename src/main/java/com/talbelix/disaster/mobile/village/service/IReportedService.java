/*
 * Declares the contract of a disaster reporting service: handling and sending a report, reporting
 * over Bluetooth, passing on the result and posting notifications. It also holds the notification
 * id, the location polling step in milliseconds, polling codes and the success and failure status
 * values.
 */
package com.talbelix.disaster.mobile.village.service;

import com.talbelix.disaster.mobile.village.vo.Disaster;

public interface IReportedService {

    /**
     * 需要加上通知处理信息放在通知栏
     */
    int REPORTED_RESULT_NOTIFICATION = 100;

    /**
     * 定位轮询时间粒度(毫秒)
     */
    long ROLL_TIME_PARTICLE = 1000;

    public static final int GPS_ROLLING = 2001;

    public static final int NETWORK_ROLLING = 2002;

    /**
     * 处理并发送报灾消息
     */
    void handleReported();

    /**
     * 蓝牙上报
     */
    void handleBluetoothReported();

    /**
     * 通知报送结果
     */
    public void handlerReportedMessage(int result);

    /**
     * 失败状态
     */
    int FAILURE_REPORTED_STATUS = 1;

    /**
     * 成功状态
     */
    int SUCCESS_REPORTED_STATUS = 0;

    @Deprecated
    void sendNotification(String resultSet, Disaster disaster);

    void sendNotification(String title,String resultSet, Disaster disaster);

}
