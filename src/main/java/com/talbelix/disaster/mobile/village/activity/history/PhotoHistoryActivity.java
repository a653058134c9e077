/*
 * Photo history list limited to rows with module number PHOTO_MODULE_NUMBER, newest id first.
 * Resending a row starts SendPhotoSingleHistoryService with that row's id.
 */
package com.talbelix.disaster.mobile.village.activity.history;

import android.content.Intent;

import com.talbelix.disaster.mobile.village.dao.DaoSession;
import com.talbelix.disaster.mobile.village.dao.PhotoHistoryEntityDao;
import com.talbelix.disaster.mobile.village.dao.PhotoHistoryEntityDao.Properties;
import com.talbelix.disaster.mobile.village.entity.PhotoHistoryEntity;
import com.talbelix.disaster.mobile.village.service.AbSendPhotoService;
import com.talbelix.disaster.mobile.village.service.ISendService;
import com.talbelix.disaster.mobile.village.service.history.SendPhotoSingleHistoryService;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 历史记录
 */
public class PhotoHistoryActivity extends AbPhotoHistoryActivity {

	@Override
	List<PhotoHistoryEntity> getHistorys() {
		List<PhotoHistoryEntity> historys = null;

		DaoSession daoSession = getDisasterApp().getDaoSession();
		PhotoHistoryEntityDao photoHistoryEntityDao = daoSession
				.getPhotoHistoryEntityDao();

		QueryBuilder<PhotoHistoryEntity> queryBuilder = photoHistoryEntityDao
				.queryBuilder();
		// Rows with a null module number do not match this equality and show only in the match
		// history list.
		queryBuilder.where(Properties.ModuleNumber
				.eq(AbSendPhotoService.PHOTO_MODULE_NUMBER));
		// Descending id puts the most recently stored history at the top.
		queryBuilder.orderDesc(Properties.PhotoHistoryId);
		historys = queryBuilder.list();

		return historys;
	}

	@Override
	void onSendHistory(PhotoHistoryEntity history) {
	}

	@Override
	void onSendHistory(Long historyId) {
		// 传递历史上报ID参数，调用后台上报方法
		Intent alertIntent = new Intent(PhotoHistoryActivity.this,
				SendPhotoSingleHistoryService.class);
		// The extra keys must match what SendPhotoSingleHistoryService reads. This sends the
		// stored row over the network with compression off.
		alertIntent.putExtra(ISendService.LOCAL_HISTORY_ID, historyId);
		alertIntent.putExtra(ISendService.SEND_MODEL, ISendService.SendMedia.NETWORK);
		alertIntent.putExtra(AbSendPhotoService.COMPRESS_PHOTO, false);
		// The send runs in the service; this screen does not reload, so the refresh button is
		// needed to see a new status.
		startService(alertIntent);
	}
}
