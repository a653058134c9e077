/*
 * Checks the generated DAO layer end to end. One session writes a region, a person pointing at
 * that region by id, a photo group, and a photo history row linked to the group's id. A second
 * session then reads the person and the history back, and following their links gives the related
 * region and group.
 */
package com.talbelix.disaster.mobile.village.dao;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.talbelix.disaster.mobile.village.entity.PersonnelEntity;
import com.talbelix.disaster.mobile.village.entity.PhotoGroupEntity;
import com.talbelix.disaster.mobile.village.entity.PhotoHistoryEntity;
import com.talbelix.disaster.mobile.village.entity.RegionalismEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoSessionTest {

	@Test
	public void storesPersonnelWithRegionalismAndPhotoHistoryWithModuleNumber() {
		// The static schema version is set before the helper opens the database.
		DaoMaster.SCHEMA_VERSION = 1;
		DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "test.db", null);
		DaoMaster master = new DaoMaster(helper.getWritableDatabase());

		DaoSession writer = master.newSession();
		RegionalismEntity regionalism = new RegionalismEntity("R1");
		regionalism.setRegionalismName("石桥村");
		regionalism.setTownName("城关镇");
		writer.getRegionalismEntityDao().insert(regionalism);
		PersonnelEntity personnel = new PersonnelEntity("P1");
		personnel.setPersonnelName("张三");
		personnel.setRegionalismId("R1");
		writer.getPersonnelEntityDao().insert(personnel);
		PhotoGroupEntity group = new PhotoGroupEntity();
		group.setDisasterPhotoGroupComment("房屋倒塌");
		// insert returns the new row's id, which links the history row to this group.
		long groupId = writer.getPhotoGroupEntityDao().insert(group);
		// The assertions below read this row back with status 2 and module number 1.
		writer.getPhotoHistoryEntityDao().insert(new PhotoHistoryEntity(null, 2, null, groupId, 1));

		DaoSession reader = master.newSession();
		// unique() expects exactly one person row.
		PersonnelEntity stored = reader.getPersonnelEntityDao().queryBuilder().unique();
		assertEquals("张三", stored.getPersonnelName());
		// The person's region is resolved through the stored id "R1", giving that region's town
		// name.
		assertEquals("城关镇", stored.getRegionalism().getTownName());
		PhotoHistoryEntity history = reader.getPhotoHistoryEntityDao().queryBuilder()
				.where(PhotoHistoryEntityDao.Properties.ModuleNumber.eq(1)).unique();
		assertEquals(Integer.valueOf(2), history.getStatus());
		assertEquals("房屋倒塌", history.getPhotoGroup().getDisasterPhotoGroupComment());
	}
}
