/*
 * Resends one matched photo record, chosen by the id carried in the intent, in place of the batch
 * loop of SendHistoryService. It uses the upload and position handling of
 * AbSendPhotoHistoryService.
 */
package com.talbelix.disaster.mobile.village.service.history;

import android.content.Intent;
import android.util.Log;

import com.talbelix.disaster.mobile.village.dao.PhotoHistoryEntityDao;
import com.talbelix.disaster.mobile.village.entity.PhotoHistoryEntity;
import com.talbelix.disaster.mobile.village.service.ISendService;
import com.talbelix.disaster.mobile.village.service.SendResult;
import com.talbelix.disaster.mobile.village.vo.Disaster;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 匹配灾情照片重发
 */
public class SendPhotoMatchSingleHistoryService extends
		AbSendPhotoHistoryService {

	protected static final String TAG = "SendPhotoMatchSingleHistoryService";

	public static final String ACTION = "com.talbelix.disaster.mobile.village.service.history.SendPhotoMatchSingleHistoryService";

	@Override
	protected void onSendHandler(Intent intent) {
		// The id comes from the LOCAL_HISTORY_ID serializable extra and must be a Long. Any other
		// type there throws ClassCastException before the try block below.
		Long historyId = (Long) intent
				.getSerializableExtra(ISendService.LOCAL_HISTORY_ID);
		PhotoHistoryEntity historyData = queryHistory(historyId);
		Disaster disaster = null;
		// Any exception from the conversion or the send is recorded as DATA_READ_ERROR for this
		// one row.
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

	/**
	 * The batch query has no role here, since onSendHandler above reads a single row through
	 * queryHistory.
	 */
	@Override
	protected List<PhotoHistoryEntity> queryHistorys() {
		return null;
	}

	@Override
	protected PhotoHistoryEntity queryHistory(Long historyId) {
		QueryBuilder<PhotoHistoryEntity> queryBuilder = getHistoryDao()
				.queryBuilder();
		// The lookup is by id only, whatever the row's module number or status. greenDAO unique()
		// returns null when no row matches.
		queryBuilder.where(PhotoHistoryEntityDao.Properties.PhotoHistoryId
				.eq(historyId));
		return queryBuilder.unique();
	}
}
