package com.talbelix.disaster.mobile.core.service.send;

import com.talbelix.disaster.mobile.core.listener.IRestfulListener;

/**
 * Interface:数据发送服务
 */
public interface ISendService {

	/**
	 * GET 请求方式
	 */
	void onSend(IRestfulListener.IOnGetCallbackListener listener);

	/**
	 * POST请求方式
	 */
	void onSend(IRestfulListener.IOnPostCallbackListener listener);

	/**
	 * 停止服务
	 */
	void onStop();

	/**
	 * 发送参数
	 */
	String SEND_PARAMS = "com.talbelix.disaster.mobile.core.service.send.ISendService.SEND_PARAMS";

	/**
	 * 发送URL
	 */
	String SEND_URL = "com.talbelix.disaster.mobile.core.service.send.ISendService.SEND_URL";

}
