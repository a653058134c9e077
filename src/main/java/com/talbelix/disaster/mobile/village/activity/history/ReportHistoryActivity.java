/*
 * Supplies the report-specific pieces of the history list screen. It reads report history rows
 * from the app's DAO session and turns each row into a list item joined with its disaster's kind
 * and occurrence time. It resends one chosen history by starting a send service with that
 * history's id. The generic HistoryActivity base calls these overrides, and this class keeps no
 * state of its own.
 */
package com.talbelix.disaster.mobile.village.activity.history;

import android.content.Intent;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.adapter.HistoryAdapter;
import com.talbelix.disaster.mobile.village.adapter.HistoryAdapter.HistoryItem;
import com.talbelix.disaster.mobile.village.dao.DaoSession;
import com.talbelix.disaster.mobile.village.dao.ReportHistoryEntityDao;
import com.talbelix.disaster.mobile.village.entity.DisasterEntity;
import com.talbelix.disaster.mobile.village.entity.ReportHistoryEntity;
import com.talbelix.disaster.mobile.village.service.AbSendPhotoService;
import com.talbelix.disaster.mobile.village.service.ISendService;
import com.talbelix.disaster.mobile.village.service.history.SendReportSingleHistoryService;

import java.util.ArrayList;
import java.util.List;

public class ReportHistoryActivity extends
		HistoryActivity<ReportHistoryEntity> {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_report_historty_list;
	}

	@Override
	protected int getListViewId() {
		return R.id.repHisLV;
	}

	/**
	 * Loads the whole table in one query with no paging; an empty table yields an empty list.
	 */
	@Override
	List<ReportHistoryEntity> getHistorys() {
		DaoSession daoSession = getDisasterApp().getDaoSession();
		ReportHistoryEntityDao reportHistoryEntityDao = daoSession
				.getReportHistoryEntityDao();
		// 根据id倒序
		List<ReportHistoryEntity> reportHistoryEntitys = reportHistoryEntityDao
				.queryBuilder()
				.orderDesc(ReportHistoryEntityDao.Properties.ReportHistoryId)
				.list();
		return reportHistoryEntitys;
	}

	@Override
	ReportHistoryEntity getHistory(Long historyId) {
		DaoSession daoSession = getDisasterApp().getDaoSession();
		ReportHistoryEntityDao reportHistoryEntityDao = daoSession
				.getReportHistoryEntityDao();
		// greenDAO's unique() returns null when no row has this id and throws if more than one row
		// does.
		ReportHistoryEntity entity = reportHistoryEntityDao
				.queryBuilder()
				.where(ReportHistoryEntityDao.Properties.ReportHistoryId
						.eq(historyId)).unique();
		return entity;
	}

	@Override
	void onSendHistory(final ReportHistoryEntity historyEntity) {
	}

	@Override
	void onSendHistory(Long historyId) {
		// Only the history id is passed, with network as the send mode and photo compression
		// turned off for this resend.
		Intent intent = new Intent(this, SendReportSingleHistoryService.class);
		intent.putExtra(ISendService.LOCAL_HISTORY_ID, historyId);
		intent.putExtra(ISendService.SEND_MODEL, ISendService.SendMedia.NETWORK);
		intent.putExtra(AbSendPhotoService.COMPRESS_PHOTO, false);
		this.startService(intent);

	}

	@Override
	HistoryAdapter.HistoryItem[] historyHandler(List<ReportHistoryEntity> reportHistoryEntitys) {
		List<HistoryItem> historyItems = new ArrayList<HistoryItem>(
				reportHistoryEntitys.size());
		// Rows whose disaster lookup returns null are skipped, so the array can be shorter than
		// the input: three histories with one missing disaster give two items.
		for (ReportHistoryEntity reportHistoryEntity : reportHistoryEntitys) {
			Long disasterId = reportHistoryEntity.getDisasterId();
			DisasterEntity disasterEntity = getDisasterEntity(disasterId);
			if (disasterEntity == null)
				continue;
			HistoryItem historyItem = new HistoryItem();
			historyItem.setHistoryId(reportHistoryEntity.getReportHistoryId());
			historyItem.setDisasterKindName(getDisasterKindName(disasterEntity
					.getDisasterKindId()));
			historyItem.setDisasterOccurTime(disasterEntity
					.getDisasterOccurTime());
			historyItem.setReportStatus(reportHistoryEntity.getStatus());
			historyItems.add(historyItem);
		}
		return historyItems.toArray(new HistoryItem[] {});
	}

}
