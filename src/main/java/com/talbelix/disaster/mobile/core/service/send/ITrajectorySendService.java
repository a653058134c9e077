/*
 * Extends the send service with rate-driven trajectory upload methods. Its listener types pair a
 * GET or POST callback with getShortMessage, which supplies the text for a BeiDou short-message
 * send when no network is available.
 */
package com.talbelix.disaster.mobile.core.service.send;

import com.garvozo.bdservice.IBDService;
import com.talbelix.disaster.mobile.core.listener.IRestfulListener;

/**
 * Interface:轨迹数据发送服务
 */
public interface ITrajectorySendService extends ISendService {

	@Deprecated
	void onSend(int rate, IGetTrajectoryListener listener);

	/**
	 * The implementation uses rate as the Timer delay and period in milliseconds; enableBD permits
	 * the short-message fallback.
	 */
	void onSend(int rate, boolean enableBD, IGetTrajectoryListener listener);

	@Deprecated
	void onSend(int rate, IPostTrajectoryListener listener);

	void onSend(int rate, boolean enableBD, IPostTrajectoryListener listener);

	/**
	 * 轨迹GET回调
	 */
	public static interface IGetTrajectoryListener extends IRestfulListener.IOnGetCallbackListener, ITrajectoryListener { }

	/**
	 * 轨迹POST回调
	 */
	public static interface IPostTrajectoryListener extends IRestfulListener.IOnPostCallbackListener, ITrajectoryListener { }

	/**
	 * 轨迹回调
	 */
	public static interface ITrajectoryListener extends IRestfulListener, IRestfulListener.IBaseCallbackListener {

		/**
		 * 获取发送短报文内容
		 *
		 * @param bdService
		 * @return
		 */
		String getShortMessage(IBDService bdService);
	}
}
