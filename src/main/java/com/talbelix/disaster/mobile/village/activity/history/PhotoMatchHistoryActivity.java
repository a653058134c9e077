/*
 * Photo match history list showing rows with module number PHOTO_MATCH_MODULE_NUMBER or no module
 * number, newest id first. Resending a row starts SendPhotoMatchSingleHistoryService with that
 * row's id.
 */
package com.talbelix.disaster.mobile.village.activity.history;

import android.content.Intent;

import com.talbelix.disaster.mobile.village.dao.DaoSession;
import com.talbelix.disaster.mobile.village.dao.PhotoHistoryEntityDao;
import com.talbelix.disaster.mobile.village.dao.PhotoHistoryEntityDao.Properties;
import com.talbelix.disaster.mobile.village.entity.PhotoHistoryEntity;
import com.talbelix.disaster.mobile.village.service.AbSendPhotoService;
import com.talbelix.disaster.mobile.village.service.ISendService;
import com.talbelix.disaster.mobile.village.service.history.SendPhotoMatchSingleHistoryService;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 匹配历史
 */
public class PhotoMatchHistoryActivity extends AbPhotoHistoryActivity {

	@Override
	List<PhotoHistoryEntity> getHistorys() {
		List<PhotoHistoryEntity> historys = null;

		DaoSession daoSession = getDisasterApp().getDaoSession();
		PhotoHistoryEntityDao photoHistoryEntityDao = daoSession
				.getPhotoHistoryEntityDao();

		QueryBuilder<PhotoHistoryEntity> queryBuilder = photoHistoryEntityDao
				.queryBuilder();
		// The isNull branch lists rows with no module number here too, so they never appear in the
		// plain photo history list.
		queryBuilder.where(queryBuilder.or(
				Properties.ModuleNumber
						.eq(AbSendPhotoService.PHOTO_MATCH_MODULE_NUMBER),
				Properties.ModuleNumber.isNull()));
		queryBuilder.orderDesc(Properties.PhotoHistoryId);
		historys = queryBuilder.list();

		return historys;
	}

	@Override
	void onSendHistory(PhotoHistoryEntity history) {
	}

	@Override
	void onSendHistory(Long historyId) {
		Intent alertIntent = new Intent(PhotoMatchHistoryActivity.this,
				SendPhotoMatchSingleHistoryService.class);
		// Same extras as the plain photo history resend: row id, network send mode and compression
		// off; only the target service differs.
		alertIntent.putExtra(ISendService.LOCAL_HISTORY_ID, historyId);
		alertIntent.putExtra(ISendService.SEND_MODEL, ISendService.SendMedia.NETWORK);
		alertIntent.putExtra(AbSendPhotoService.COMPRESS_PHOTO, false);
		startService(alertIntent);
	}
}
