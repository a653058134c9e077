/*
 * Batch resend of matched photo records: it loads retryable rows of the match module, including
 * rows with no module number, and sends them with the upload logic of AbSendPhotoHistoryService.
 */
package com.talbelix.disaster.mobile.village.service.history;

import com.talbelix.disaster.mobile.village.dao.PhotoHistoryEntityDao;
import com.talbelix.disaster.mobile.village.entity.PhotoHistoryEntity;
import com.talbelix.disaster.mobile.village.service.SendResult;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class SendPhotoMatchHistoryService extends AbSendPhotoHistoryService {

	protected static final String TAG = "SendPhotoMatchHistoryService";

	public static final String ACTION = "com.talbelix.disaster.mobile.village.service.history.SendPhotoMatchHistoryService";

	/**
	 * Not consulted by the inherited batch loop, which reads rows only through queryHistorys.
	 */
	@Override
	protected PhotoHistoryEntity queryHistory(Long historyId) {
		return null;
	}

	@Override
	protected List<PhotoHistoryEntity> queryHistorys() {
		QueryBuilder<PhotoHistoryEntity> queryBuilder = getHistoryDao()
				.queryBuilder();
		// A null ModuleNumber is matched explicitly with isNull, because an SQL equality test
		// never matches NULL. Such rows are resent by this service and not by
		// SendPhotoHistoryService, whose filter requires PHOTO_MODULE_NUMBER. The status list
		// holds the same five retryable codes as the plain photo resend.
		queryBuilder
				.where(queryBuilder
						.and(queryBuilder
								.or(PhotoHistoryEntityDao.Properties.ModuleNumber
										.eq(PHOTO_MATCH_MODULE_NUMBER),
										PhotoHistoryEntityDao.Properties.ModuleNumber
												.isNull()),
								queryBuilder
										.or(PhotoHistoryEntityDao.Properties.Status
												.eq(SendResult.ResultType.SEND_FAIL
														.getCode()),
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
														.eq(SendResult.ResultType.SERVER_ERROR
																.getCode()))));
		return queryBuilder.list();
	}

}
