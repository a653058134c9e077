/*
 * Reads XML raw resources into disaster kinds, index items and photo kinds, and stores them on the
 * application object. It also keeps one personnel record and its region in the DAO session's
 * tables. addPersonnel replaces the stored region and personnel rows. It then calls initPersonnel,
 * which reads the single row back, copies it and its region into value objects, and sets them on
 * the app.
 */
package com.talbelix.disaster.mobile.village.uitls;

import android.content.Context;

import com.talbelix.disaster.mobile.village.R;
import com.talbelix.disaster.mobile.village.app.VillageDisasterApp;
import com.talbelix.disaster.mobile.village.dao.PersonnelEntityDao;
import com.talbelix.disaster.mobile.village.dao.RegionalismEntityDao;
import com.talbelix.disaster.mobile.village.entity.PersonnelEntity;
import com.talbelix.disaster.mobile.village.entity.RegionalismEntity;
import com.talbelix.disaster.mobile.village.vo.DisasterKinds;
import com.talbelix.disaster.mobile.village.vo.DisasterPhotoKinds;
import com.talbelix.disaster.mobile.village.vo.IndexItems;
import com.talbelix.disaster.mobile.village.vo.Personnel;
import com.talbelix.disaster.mobile.village.vo.Regionalism;

import java.io.IOException;
import java.text.ParseException;

public class SystemInitUtil {

	private VillageDisasterApp mDisasterApp;

	private Context mCcontext;

	public SystemInitUtil(Context context, VillageDisasterApp disasterApp) {
		mCcontext = context;
		mDisasterApp = disasterApp;
	}

	/**
	 * Steps run in this order; the first exception skips the remaining steps and is only printed,
	 * never thrown.
	 */
	public void initSystemConfig() {
		try {
			initDisasterKinds();
			initIndexItems();
			initDisasterPhotoKinds();
			initPersonnel();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initDisasterKinds() throws IOException {
		// XMLUtil closes the raw resource stream after parsing.
		Object kinds = XMLUtil.getObjectbyXml(
				mCcontext.getResources().openRawResource(R.raw.disaster_kinds),
				DisasterKinds.class);
		mDisasterApp
				.setDisasterKinds(((DisasterKinds) kinds).getDisasterKinds());
	}

	public void initIndexItems() throws IOException {
		Object items = XMLUtil.getObjectbyXml(
				mCcontext.getResources().openRawResource(R.raw.index_items),
				IndexItems.class);
		mDisasterApp.setIndexItems(((IndexItems) items).getIndexItems());
	}

	public void initDisasterPhotoKinds() throws IOException {
		Object photoKinds = XMLUtil.getObjectbyXml(mCcontext
				.getResources().openRawResource(R.raw.disaster_photo_kinds),
				DisasterPhotoKinds.class);
		mDisasterApp
				.setDisasterPhotoKinds(((DisasterPhotoKinds) photoKinds).getDisasterPhotoKinds());
	}

	public void initPersonnel() throws IOException,
			IllegalArgumentException, IllegalAccessException,
			InstantiationException, ParseException {
		PersonnelEntityDao personnelEntityDao = mDisasterApp.getDaoSession()
				.getPersonnelEntityDao();
		// Expects at most one stored row, which addPersonnel's delete-then-insert keeps; with no
		// row, the app's personnel is left as it was.
		PersonnelEntity  entity=personnelEntityDao.queryBuilder().unique();
		
		
		if(entity  !=null){
			Personnel personnel  =  BeanUtil.beanTobean(entity, Personnel.class);
			// The related region is reached through the regionalism id written by addPersonnel.
			RegionalismEntity  reEntity  =    entity.getRegionalism();
			Regionalism  regionalism = BeanUtil.beanTobean(reEntity, Regionalism.class);
			personnel.setRegionalism(regionalism);
			mDisasterApp.setPersonnel(personnel);  
		} 
	}

	public void addPersonnel(Personnel personnel)
			throws IllegalArgumentException, IOException,
			IllegalAccessException, InstantiationException, ParseException {
		// The region is saved before the personnel row that refers to it.
		addRegionalism(personnel.getRegionalism());
		PersonnelEntityDao personnelEntityDao = mDisasterApp.getDaoSession()
				.getPersonnelEntityDao();
		PersonnelEntity entity = BeanUtil.beanTobean(personnel,
				PersonnelEntity.class);
		// Links the row to the region by the id of the region just stored.
		entity.setRegionalismId(personnel.getRegionalism().getRegionalismId());
		// Clearing the table first leaves exactly this one row for initPersonnel to read.
		personnelEntityDao.deleteAll();
		personnelEntityDao.insert(entity);
		
		//重新加载Personnel 数据
		initPersonnel();
	}

	private void addRegionalism(Regionalism regionalism)
			throws IllegalArgumentException, IllegalAccessException,
			InstantiationException, ParseException {
		RegionalismEntityDao regionalismEntityDao = mDisasterApp.getDaoSession()
				.getRegionalismEntityDao();
		RegionalismEntity entity = BeanUtil.beanTobean(regionalism,
				RegionalismEntity.class);
		// Like the personnel table, the region table keeps only the latest region.
		regionalismEntityDao.deleteAll();
		regionalismEntityDao.insert(entity);
	}
	
}
