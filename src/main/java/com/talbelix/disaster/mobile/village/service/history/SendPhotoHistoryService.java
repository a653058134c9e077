/*
 * Batch resend of photo disaster records: it selects rows of the photo module whose status marks a
 * retryable failure, then sends them through the inherited upload of AbSendPhotoHistoryService.
 */
package com.talbelix.disaster.mobile.village.service.history;

import com.talbelix.disaster.mobile.village.dao.PhotoHistoryEntityDao;
import com.talbelix.disaster.mobile.village.entity.PhotoHistoryEntity;
import com.talbelix.disaster.mobile.village.service.SendResult;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 历史数据，灾情图片重发服务
 */
public class SendPhotoHistoryService extends AbSendPhotoHistoryService {

	protected static final String TAG = "SendPhotoHistoryService";

	public static final String ACTION = "com.talbelix.disaster.mobile.village.service.history.SendPhotoHistoryService";

	/**
	 * A single-row lookup has no role here, because the inherited onSendHandler reads rows only
	 * through queryHistorys.
	 */
	@Override
	protected PhotoHistoryEntity queryHistory(Long historyId) {
		return null;
	}

	@Override
	protected List<PhotoHistoryEntity> queryHistorys() {
		QueryBuilder<PhotoHistoryEntity> queryBuilder = getHistoryDao()
				.queryBuilder();
		// Matches ModuleNumber equal to PHOTO_MODULE_NUMBER and a status among SEND_FAIL,
		// LOCATION_OBTAIN_FAIL, NETWORK_CONNECT_FAIL, WIFI_CONNECT_FAIL and SERVER_ERROR. Rows
		// marked DATA_ERROR, DATA_NOT_EXITS or DATA_READ_ERROR are not selected, and neither are
		// rows with a null module number.
		queryBuilder
				.where(queryBuilder
						.and(PhotoHistoryEntityDao.Properties.ModuleNumber
								.eq(PHOTO_MODULE_NUMBER), queryBuilder.or(
								PhotoHistoryEntityDao.Properties.Status
										.eq(SendResult.ResultType.SEND_FAIL.getCode()),
								PhotoHistoryEntityDao.Properties.Status
										.eq(SendResult.ResultType.LOCATION_OBTAIN_FAIL
												.getCode()),
								PhotoHistoryEntityDao.Properties.Status
										.eq(SendResult.ResultType.NETWORK_CONNECT_FAIL
												.getCode()),
								PhotoHistoryEntityDao.Properties.Status
										.eq(SendResult.ResultType.WIFI_CONNECT_FAIL
												.getCode()),
								PhotoHistoryEntityDao.Properties.Status
										.eq(SendResult.ResultType.SERVER_ERROR.getCode()))));
		return queryBuilder.list();
	}
}
