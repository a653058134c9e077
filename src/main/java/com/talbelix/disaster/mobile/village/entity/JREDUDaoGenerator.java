/*
 * Builds a greenDAO schema for the app's local tables and writes the generated entity, DAO and
 * session sources to /tmp. main creates an instance and calls generator, which registers each
 * entity through one private add method and passes entities it already built into later add
 * methods so they can be linked. A to-one link puts a foreign-key property on the owning entity,
 * while a to-many link puts it on the target entity. The add calls therefore run in dependency
 * order, and generateAll runs only after every entity and relation has been registered.
 */
package com.talbelix.disaster.mobile.village.entity;

import de.greenrobot.daogenerator.DaoGenerator;
import de.greenrobot.daogenerator.Entity;
import de.greenrobot.daogenerator.Property;
import de.greenrobot.daogenerator.Schema;

public class JREDUDaoGenerator {

	/**
	 * 此处直接运行即可自动生成实体类
	 *
	 */
	public static void main(String[] args) throws Exception {
		// Entry point for running generation as a standalone program; any exception thrown during
		// generation propagates out of main.
		new JREDUDaoGenerator().generator();
	}

	/**
	 * Each entity handed to a later add method has already been created by an earlier call, for
	 * example reportData and position before addReport, and photo and photoData before
	 * addPhotoGroup.
	 */
	public void generator() throws Exception {
		// Schema version 1, with the entities placed in this entity package and the DAOs and
		// session in the dao package, which the entities import.
		Schema schema = new Schema(1, "com.talbelix.disaster.mobile.village.entity");
		schema.setDefaultJavaPackageDao("com.talbelix.disaster.mobile.village.dao");

		// regionalism
		Entity regionalism = addRegionalism(schema);

		// personnel
		addPersonnel(schema, regionalism);

		// disaster
		Entity disaster = addDisaster(schema);

		// position
		Entity position = addPosition(schema);

		// reportdata
		Entity reportData = addReportData(schema);

		// report
		Entity report = addReport(schema, reportData, position);

		// reporthistory
		addReportHistory(schema, disaster, report);

		// photodata
		Entity photoData = addPhotoData(schema);

		// photo
		Entity photo = addPhoto(schema, position);

		// photogroup
		Entity photoGroup = addPhotoGroup(schema, photo, photoData);

		// photohistory
		addPhotoHistory(schema, disaster, photoGroup);

		// This runs last so the output includes every entity and relation; the target is the fixed
		// directory /tmp, which greenDAO requires to exist before it writes.
		new DaoGenerator().generateAll(schema, "/tmp");
	}

	/**
	 * Regionalism uses a String key with no autoincrement, so callers must supply ids; province,
	 * city, county and town names and codes are stored flat on each row.
	 */
	private Entity addRegionalism(Schema schema) {
		Entity regionalism = schema.addEntity("RegionalismEntity");
		regionalism.setTableName("Regionalism");
		regionalism.addStringProperty("regionalismId").primaryKey();
		regionalism.addStringProperty("regionalismCode");
		regionalism.addStringProperty("regionalismName");
		regionalism.addStringProperty("parentRegionalismCode");
		regionalism.addStringProperty("provinceName");
		regionalism.addStringProperty("provinceCode");
		regionalism.addStringProperty("cityName");
		regionalism.addStringProperty("cityCode");
		regionalism.addStringProperty("countyName");
		regionalism.addStringProperty("countyCode");
		regionalism.addStringProperty("townName");
		regionalism.addStringProperty("townCode");
		return regionalism;
	}

	/**
	 * Personnel also has a String key. Its regionalismId column is declared first and then reused
	 * as the foreign key of the to-one link named regionalism, which gives the entity
	 * getRegionalism and setRegionalism.
	 */
	private Entity addPersonnel(Schema schema, Entity regionalism) {
		Entity personnel = schema.addEntity("PersonnelEntity");
		personnel.setTableName("Personnel");
		personnel.addStringProperty("personnelId").primaryKey();
		personnel.addStringProperty("personnelAccount");
		personnel.addStringProperty("personnelPassword");
		personnel.addStringProperty("personnelName");
		personnel.addStringProperty("personnelAddress");
		personnel.addStringProperty("personnelCellphone");
		personnel.addStringProperty("personnelTelephone");
		personnel.addStringProperty("personnelRegisteTime");
		personnel.addStringProperty("personnelUpdateTime");

		Property regionalismId = personnel.addStringProperty("regionalismId").getProperty();
		personnel.addToOne(regionalism, regionalismId).setName("regionalism");
		return personnel;
	}

	/**
	 * The Long key autoincrements. personnelId and disasterKindId are plain string columns with no
	 * relation, so nothing resolves them to other rows.
	 */
	private Entity addDisaster(Schema schema) {
		Entity disaster = schema.addEntity("DisasterEntity");
		disaster.setTableName("Disaster");
		disaster.addLongProperty("disasterId").primaryKey().autoincrement();
		disaster.addStringProperty("disasterOccurTime");
		disaster.addStringProperty("disasterEndTime");
		disaster.addStringProperty("disasterCreateTime");
		disaster.addStringProperty("personnelId");
		disaster.addStringProperty("disasterKindId");
		return disaster;
	}

	/**
	 * Coordinates are stored as strings, not numbers, so any numeric use needs parsing.
	 */
	private Entity addPosition(Schema schema) {
		Entity position = schema.addEntity("PositionEntity");
		position.setTableName("Position");
		position.addLongProperty("positionId").primaryKey().autoincrement();
		position.addStringProperty("longitude");
		position.addStringProperty("latitude");
		position.addStringProperty("altitude");
		return position;
	}

	/**
	 * Links one disaster to one report through two Long foreign keys and adds an int status; both
	 * target entities must already exist.
	 */
	private Entity addReportHistory(Schema schema, Entity disaster, Entity report) {
		Entity reportHistory = schema.addEntity("ReportHistoryEntity");
		reportHistory.setTableName("ReportHistory");
		reportHistory.addLongProperty("reportHistoryId").primaryKey().autoincrement();
		reportHistory.addIntProperty("status");

		Property disasterId = reportHistory.addLongProperty("disasterId").getProperty();
		reportHistory.addToOne(disaster, disasterId).setName("disaster");

		Property reportId = reportHistory.addLongProperty("reportId").getProperty();
		reportHistory.addToOne(report, reportId).setName("report");
		return reportHistory;
	}

	/**
	 * The two foreign keys are added after reportCreateTime and reportTime, so they follow those
	 * columns in the table and constructor order.
	 */
	private Entity addReport(Schema schema, Entity reportData, Entity position) {
		Entity report = schema.addEntity("ReportEntity");
		report.setTableName("Report");
		report.addLongProperty("reportId").primaryKey().autoincrement();
		report.addStringProperty("reportCreateTime");
		report.addStringProperty("reportTime");

		Property reportDataId = report.addLongProperty("reportDataId").getProperty();
		report.addToOne(reportData, reportDataId).setName("reportData");

		Property positionId = report.addLongProperty("positionId").getProperty();
		report.addToOne(position, positionId).setName("position");

		return report;
	}

	/**
	 * Apart from the key and update time, every column here is a string.
	 */
	private Entity addReportData(Schema schema) {
		Entity reportData = schema.addEntity("ReportDataEntity");
		reportData.setTableName("ReportData");
		reportData.addLongProperty("reportDataId").primaryKey().autoincrement();
		reportData.addStringProperty("updateTime");
		reportData.addStringProperty("a008");
		reportData.addStringProperty("a009");
		reportData.addStringProperty("a010");
		reportData.addStringProperty("a012");
		reportData.addStringProperty("a015");
		reportData.addStringProperty("a017");
		reportData.addStringProperty("a018");
		reportData.addStringProperty("a019");
		reportData.addStringProperty("a020");
		reportData.addStringProperty("a021");
		reportData.addStringProperty("a022");
		reportData.addStringProperty("a023");
		reportData.addStringProperty("a026");
		reportData.addStringProperty("a030");
		reportData.addStringProperty("a034");
		reportData.addStringProperty("a038");
		reportData.addStringProperty("a043");
		return reportData;
	}

	/**
	 * Same shape as report history, but the second link targets a photo group instead of a report.
	 */
	private Entity addPhotoHistory(Schema schema, Entity disaster, Entity photoGroup) {
		Entity photoHistory = schema.addEntity("PhotoHistoryEntity");
		photoHistory.setTableName("PhotoHistory");
		photoHistory.addLongProperty("photoHistoryId").primaryKey().autoincrement();
		photoHistory.addIntProperty("status");

		Property disasterId = photoHistory.addLongProperty("disasterId").getProperty();
		photoHistory.addToOne(disaster, disasterId).setName("disaster");

		Property photoGroupId = photoHistory.addLongProperty("photoGroupId").getProperty();
		photoHistory.addToOne(photoGroup, photoGroupId).setName("photoGroup");
		return photoHistory;
	}

	/**
	 * No setTableName is called here, so this table gets greenDAO's default name derived from the
	 * entity name. Both to-many links add a photoGroupId column to photo and photo data rather
	 * than to this entity, which is why those two entities carry photoGroupId; it is appended
	 * after the properties their own add methods declared.
	 */
	private Entity addPhotoGroup(Schema schema, Entity photo, Entity photoData) {
		Entity photoGroup = schema.addEntity("PhotoGroupEntity");
		photoGroup.addLongProperty("photoGroupId").primaryKey().autoincrement();
		photoGroup.addStringProperty("disasterPhotoGroupComment");
		photoGroup.addStringProperty("disasterPhotoKindId");

		Property photoGroupId02 = photo.addLongProperty("photoGroupId").getProperty();
		photoGroup.addToMany(photo, photoGroupId02).setName("disasterPhotos");

		Property photoGroupId03 = photoData.addLongProperty("photoGroupId").getProperty();
		photoGroup.addToMany(photoData, photoGroupId03).setName("disasterPhotoDatas");

		return photoGroup;
	}

	/**
	 * positionId is declared here, so it precedes the photoGroupId that addPhotoGroup later
	 * appends to this entity.
	 */
	private Entity addPhoto(Schema schema, Entity position) {
		Entity photo = schema.addEntity("PhotoEntity");
		photo.setTableName("Photo");
		photo.addLongProperty("photoId").primaryKey().autoincrement();
		photo.addStringProperty("disasterPhotoUploadTime");
		photo.addStringProperty("disasterPhotoName");
		photo.addStringProperty("disasterPhotoLocalPath");

		Property positionId = photo.addLongProperty("positionId").getProperty();
		photo.addToOne(position, positionId).setName("position");
		return photo;
	}

	/**
	 * Starts with only the key, value and index item id; photoGroupId is appended later by
	 * addPhotoGroup.
	 */
	private Entity addPhotoData(Schema schema) {
		Entity photoData = schema.addEntity("PhotoDataEntity");
		photoData.setTableName("PhotoData");
		photoData.addLongProperty("photoDataId").primaryKey().autoincrement();
		photoData.addStringProperty("dataValue");
		photoData.addStringProperty("indexItemId");
		return photoData;
	}
}
