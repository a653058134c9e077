/*
 * Photo-history side of HistoryActivity: supplies the layout and list view ids, loads one
 * PhotoHistoryEntity by id, and turns entity rows into HistoryItem rows for the adapter.
 */
package com.talbelix.disaster.mobile.village.activity.history;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.adapter.HistoryAdapter.HistoryItem;
import com.talbelix.disaster.mobile.village.dao.DaoSession;
import com.talbelix.disaster.mobile.village.dao.PhotoHistoryEntityDao;
import com.talbelix.disaster.mobile.village.dao.PhotoHistoryEntityDao.Properties;
import com.talbelix.disaster.mobile.village.entity.DisasterEntity;
import com.talbelix.disaster.mobile.village.entity.PhotoHistoryEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbPhotoHistoryActivity extends HistoryActivity<PhotoHistoryEntity> {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_photo_historty_list;
	}

	@Override
	protected int getListViewId() {
		return R.id.phoHisLV;
	}

	@Override
	PhotoHistoryEntity getHistory(Long photoHistoryId) {
		PhotoHistoryEntity history = null;
		DaoSession daoSession = getDisasterApp().getDaoSession();
		PhotoHistoryEntityDao photoHistoryEntityDao = daoSession.getPhotoHistoryEntityDao();
		// unique() gives null when no row has this id.
		history = photoHistoryEntityDao.queryBuilder().where(Properties.PhotoHistoryId.eq(photoHistoryId)).unique();
		return history;
	}

	@Override
	HistoryItem[] historyHandler(List<PhotoHistoryEntity> historys) {
		List<HistoryItem> historyItems = new ArrayList<HistoryItem>(historys.size());
		for(PhotoHistoryEntity history : historys) {
			DisasterEntity de = getDisasterEntity(history.getDisasterId());
			// Rows whose disaster record is not found are dropped, so the array can be shorter
			// than the input list.
			if(de != null) {
				HistoryItem historyItem = new HistoryItem();
				historyItem.setHistoryId(history.getPhotoHistoryId());
				historyItem.setDisasterKindName(getDisasterKindName(de.getDisasterKindId()));
				historyItem.setDisasterOccurTime(de.getDisasterOccurTime());
				historyItem.setReportStatus(history.getStatus());
				historyItems.add(historyItem);
			}
		}
		// An empty input or all-dropped rows yields a zero-length array, not null.
		return historyItems.toArray(new HistoryItem[0]);
	}
}
