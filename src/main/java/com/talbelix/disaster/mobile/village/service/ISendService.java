/*
 * Contract shared by the send services. It holds the intent extra keys, the module numbers that
 * tag photo history rows, the send status codes, the send entry point, the history hooks and the
 * media a request can ask for.
 */
package com.talbelix.disaster.mobile.village.service;

import com.talbelix.disaster.mobile.village.vo.Disaster;

/**
 * 发送服务接口(上报,报险)<br/>
 */
public interface ISendService<T> {

    String LOCAL_HISTORY_ID = "com.talbelix.disaster.mobile.village.service.ISendService.LOCAL_HISTORY_ID";

    String DISASTER_DATA = "com.talbelix.disaster.mobile.village.service.ISendService.DISASTER_DATA";

    String SEND_MODEL = "com.talbelix.disaster.mobile.village.service.ISendService.SEND_MODEL";

    Integer PHOTO_MODULE_NUMBER = 1;

    Integer PHOTO_MATCH_MODULE_NUMBER = 0;

    int SEND_SUCCESS = 800000;

    int SEND_FAILURE = 800001;

    /**
     * 发送数据
     */
    public SendResult onSend(T srcData, Disaster disaster, SendMedia sendMedia);

    /****************************************************
     * 历史记录处理
     * ****************************************************/
    public void onRecordHistoryHandler(T srcData);

    public void onUpdateHistoryHandler(T srcData);

    public void onDeleteHistoryHandler(T srcData);

    enum SendMedia {
        /**
         * NETWORK_BEIDOU asks for network first and falls back to Beidou; getSendMedia resolves it
         * to one of the other two before sending.
         */
        NETWORK, BEIDOU, NETWORK_BEIDOU
    }

}
