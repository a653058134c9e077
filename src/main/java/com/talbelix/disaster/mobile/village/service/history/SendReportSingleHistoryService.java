/*
 * Sends one locally stored disaster report history record over the network. The record id arrives
 * as a serializable extra in the intent. The record is loaded through the history DAO, converted
 * to a Disaster and passed to the inherited send step, and the outcome goes to handleResultSet. An
 * exception raised while converting or sending is reported as a DATA_READ_ERROR result instead of
 * propagating.
 */
package com.talbelix.disaster.mobile.village.service.history;

import android.content.Intent;
import android.util.Log;

import com.talbelix.disaster.mobile.village.dao.ReportHistoryEntityDao;
import com.talbelix.disaster.mobile.village.entity.ReportHistoryEntity;
import com.talbelix.disaster.mobile.village.service.ISendService;
import com.talbelix.disaster.mobile.village.service.SendResult;
import com.talbelix.disaster.mobile.village.vo.Disaster;

import de.greenrobot.dao.query.QueryBuilder;

/**
 * 发送选中的灾情上报历史数据
 */
public class SendReportSingleHistoryService extends SendReportHistoryService {

	protected static final String TAG = "SendReportSingleHistoryService";

	public static final String ACTION = "com.talbelix.disaster.mobile.village.service.history.SendReportSingleHistoryService";

	@Override
	protected void onSendHandler(Intent intent) {
		// 获取本地历史数据
		Long reportHistoryId = (Long) intent
				.getSerializableExtra(ISendService.LOCAL_HISTORY_ID);
		ReportHistoryEntity entity = queryHistory(reportHistoryId);
		// Starts as null so that the catch branch can still pass it to handleResultSet when
		// conversion fails before it is assigned.
		Disaster disaster = null;
		try {
			disaster = convertToDisaster(entity);
			// 发送上报信息
			SendResult result = onSend(entity, disaster,
					ISendService.SendMedia.NETWORK);
			handleResultSet(entity, disaster, result);
		} catch (Exception e) {
			Log.w(TAG, "数据转换异常!");
			handleResultSet(entity, disaster, new SendResult(
					SendResult.ResultType.DATA_READ_ERROR));
		}

	}

	@Override
	protected ReportHistoryEntity queryHistory(Long reportHistoryId) {
		QueryBuilder<ReportHistoryEntity> queryBuilder = getHistoryDao()
				.queryBuilder();
		// Filters on the history id column; greenDAO's unique() yields null when no row matches.
		ReportHistoryEntity historyEntity = queryBuilder.where(
				ReportHistoryEntityDao.Properties.ReportHistoryId
						.eq(reportHistoryId)).unique();
		return historyEntity;
	}

}
