/*
 * Base for resend services that reload failed records from the local database and push them again
 * over the network. onHandleIntent does nothing unless a network is available. onSendHandler then
 * loads every pending row with queryHistorys, converts each to a Disaster, sends it and hands each
 * outcome to handleResultSet. Subclasses supply the query, the position accessors and the
 * transport. The Beidou path and the entity conversion return null here.
 */
package com.talbelix.disaster.mobile.village.service.history;

import android.content.Intent;
import android.util.Log;

import com.talbelix.disaster.mobile.village.service.AbSendService;
import com.talbelix.disaster.mobile.village.service.ISendService;
import com.talbelix.disaster.mobile.village.service.SendResult;
import com.talbelix.disaster.mobile.village.uitls.NetworkUtil;
import com.talbelix.disaster.mobile.village.vo.Disaster;
import com.talbelix.disaster.mobile.village.vo.Position;

import java.text.ParseException;
import java.util.List;

/**
 * 历史数据灾情发送服务
 */
public abstract class SendHistoryService<T> extends AbSendService<T> {

	public static final String TAG = "SendHistoryService";

	/**
	 * Android creates services through the no-argument constructor, which passes a fixed worker
	 * name to the superclass.
	 */
	public SendHistoryService() {
		this("Threed[SendHistoryService]...");
	}

	public SendHistoryService(String name) {
		super(name);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i(TAG, "创建历史数据发送服务[SendHistoryService]...");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "关闭历史数据发送服务[SendHistoryService]...");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Without a connection the intent is dropped here, and rows are left with their stored
		// failure status untouched.
		if (NetworkUtil.isNetworkAvailable(this)) {
			super.onHandleIntent(intent);
		}
	}

	@Override
	protected void onSendHandler(Intent intent) {
		List<T> historyDatas = queryHistorys();
		// One bad row does not stop the loop, because its exception is caught and recorded as
		// DATA_READ_ERROR. disaster may still be null when the conversion itself failed.
		for (T historyData : historyDatas) {
			Disaster disaster = null;
			try {
				disaster = convertToDisaster(historyData);
				SendResult sendResult = onSend(historyData, disaster,
						ISendService.SendMedia.NETWORK);
				handleResultSet(historyData, disaster, sendResult);
			} catch (Exception e) {
				Log.w(TAG, "数据转换异常!");
				handleResultSet(historyData, disaster, new SendResult(
						SendResult.ResultType.DATA_READ_ERROR));
			}
		}
	}

	@Override
	public SendResult onSend(T srcData, Disaster disaster, ISendService.SendMedia media) {
		SendResult sendResult;
		Position position = getPosition(disaster);
		// With neither a stored position nor a location fix in mLocation, no send is tried, and
		// null is what handleResultSet receives.
		if (position == null && mLocation == null) {
			sendResult = null;
		} else {
			// A stored position wins, and mLocation only fills a gap, in the [longitude, latitude]
			// order that the setPosition overrides read.
			if (position == null) {
				setPosition(disaster, mLocation);
			}
			sendResult = super.handleSendMessages(srcData, disaster, media);
		}
		return sendResult;
	}

	@Override
	protected void handleDisaster(Disaster disaster) {
	}

	@Override
	protected T convertToEntity(Disaster disaster, int status)
			throws IllegalArgumentException, IllegalAccessException,
			InstantiationException, ParseException {
		return null;
	}

	/**
	 * 查询数据库
	 * 
	 * @return
	 */
	protected abstract List<T> queryHistorys();

	/**
	 * 查询数据
	 * 
	 * @return
	 */
	protected abstract T queryHistory(Long historyId);

	@Override
	protected SendResult executeSendByBeidou(Object srcData, Disaster disaster) {
		return null;
	}

	/**
	 * 获取灾情地理信息位置
	 * 
	 * @param disaster
	 * @return
	 */
	protected abstract Position getPosition(Disaster disaster);

}
