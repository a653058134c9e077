/*
 * Resends failed text disaster reports. queryHistorys picks report rows with a retryable status,
 * and the inherited loop converts each row to a Disaster and posts it as a JSON body. Unlike the
 * photo services there is no Wi-Fi gate and no file check, so the outcome is one of SEND_SUCCESS,
 * DATA_ERROR, SERVER_ERROR or NETWORK_CONNECT_FAIL. The report's own position is used, and when it
 * is missing it is filled from the current location.
 */
package com.talbelix.disaster.mobile.village.service.history;

import com.talbelix.disaster.mobile.village.app.VillageDisasterApp;
import com.talbelix.disaster.mobile.village.constants.Constants;
import com.talbelix.disaster.mobile.village.dao.DaoSession;
import com.talbelix.disaster.mobile.village.dao.ReportHistoryEntityDao;
import com.talbelix.disaster.mobile.village.entity.ReportHistoryEntity;
import com.talbelix.disaster.mobile.village.service.SendResult;
import com.talbelix.disaster.mobile.village.uitls.RestfulUtil;
import com.talbelix.disaster.mobile.village.vo.Disaster;
import com.talbelix.disaster.mobile.village.vo.Position;
import com.talbelix.disaster.mobile.village.vo.ResultSet;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 历史灾情重发
 */
public class SendReportHistoryService extends SendHistoryService<ReportHistoryEntity> {

	protected static final String TAG = "SendReportHistoryService";

	public static final String ACTION = "com.talbelix.disaster.mobile.village.service.history.SendReportHistoryService";

	/**
	 * 灾情数据发送 灾情数据为JSON字符串
	 * 
	 * @param srcData
	 * @param disaster
	 * @param url
	 * @return
	 */
	@Override
	protected SendResult executeSendByNetwork(Object srcData,
			Disaster disaster, String url) {
		// 灾情发送结果。
		SendResult sendResult = new SendResult(SendResult.ResultType.SEND_SUCCESS);
		// Serialization happens before any network call, so a failure here returns without
		// contacting the server.
		String json;
		try {
			json = new ObjectMapper().writeValueAsString(disaster);
		} catch (IOException ex) {
			ex.printStackTrace();
			sendResult.setResultType(SendResult.ResultType.DATA_ERROR);
			return sendResult; // 数据异常。
		}
		// 发送灾情文本JSON数据。
		try {
			// A reply with a false opt result is a refusal: SERVER_ERROR, resent later.
			ResultSet resultSet = RestfulUtil.postCallRestful(ResultSet.class,
					url, json);
			// The reply is stored before its opt result is checked, so a refused send still
			// carries the server's ResultSet.
			sendResult.setResultSet(resultSet);
			if (!resultSet.isOptResult()) {
				sendResult.setResultType(SendResult.ResultType.SERVER_ERROR);
			}
		} catch (Exception e) {
			// Any exception thrown while posting or reading the reply becomes
			// NETWORK_CONNECT_FAIL.
			sendResult.setResultType(SendResult.ResultType.NETWORK_CONNECT_FAIL);
		}
		return sendResult;
	}

	@Override
	protected Position getPosition(Disaster disaster) {
		// A null report makes this throw, which SendHistoryService.onSendHandler records as
		// DATA_READ_ERROR.
		return disaster.getReport().getPosition();
	}

	@Override
	public void setPosition(Disaster disaster, double[] locations) {
		// locations[0] is taken as longitude and locations[1] as latitude, so {120.15, 30.28}
		// gives longitude 120.15 and latitude 30.28. The first and last Position arguments are
		// left null.
		BigDecimal longitude = BigDecimal.valueOf(locations[0]);
		BigDecimal latitude = BigDecimal.valueOf(locations[1]);
		disaster.getReport().setPosition(
				new Position(null, longitude, latitude, null));
	}

	@Override
	protected String getSendUrl() {
		return Constants.RestfulUrlConstant.getUrlBySendReport(this);
	}

	@Override
	protected AbstractDao<ReportHistoryEntity, Long> getHistoryDao() {
		// The cast requires the running Application to be VillageDisasterApp.
		DaoSession daoSession = ((VillageDisasterApp) getApplication())
				.getDaoSession();
		return daoSession.getReportHistoryEntityDao();
	}

	@Override
	protected Disaster convertToDisaster(ReportHistoryEntity entity)
			throws IllegalArgumentException, IllegalAccessException,
			InstantiationException, ParseException {
		return Disaster.convertToDisaster(entity);
	}

	@Override
	protected List<ReportHistoryEntity> queryHistorys() {
		QueryBuilder<ReportHistoryEntity> queryBuilder = getHistoryDao()
				.queryBuilder();
		// There is no module filter here. Every report row whose status is one of the five
		// retryable codes is selected, so a report that failed at any of these steps is picked up
		// on the next run.
		queryBuilder.where(queryBuilder.or(ReportHistoryEntityDao.Properties.Status
				.eq(SendResult.ResultType.SEND_FAIL.getCode()), ReportHistoryEntityDao.Properties.Status
				.eq(SendResult.ResultType.LOCATION_OBTAIN_FAIL.getCode()), ReportHistoryEntityDao.Properties.Status
				.eq(SendResult.ResultType.NETWORK_CONNECT_FAIL.getCode()), ReportHistoryEntityDao.Properties.Status
				.eq(SendResult.ResultType.WIFI_CONNECT_FAIL.getCode()), ReportHistoryEntityDao.Properties.Status
				.eq(SendResult.ResultType.SERVER_ERROR.getCode())));
		return queryBuilder.list();
	}

	/**
	 * Not used by the inherited batch loop, which reads only through queryHistorys.
	 */
	@Override
	protected ReportHistoryEntity queryHistory(Long historyId) {
		return null;
	}

	@Override
	public String getSendTypeName() {
		return "历史灾情数据";
	}

	@Override
	public boolean isSendNotice() {
		return true;
	}

	@Override
	protected void setSendStatus(ReportHistoryEntity srcData, int status) {
		srcData.setStatus(status);
	}

}
