/*
 * Central greenDAO entry point for the eleven entity tables: it creates, drops or upgrades every
 * table by calling each DAO's static method in one fixed order. It registers every DAO class with
 * the base master and hands out DaoSession objects built over the same database and config map.
 * SCHEMA_VERSION is a mutable static that nothing here assigns. Both the helper constructors and
 * the master constructor read it, so it must be set before either is built. Left at its default of
 * 0, SQLiteOpenHelper rejects it, because the platform requires a version of at least 1.
 */
package com.talbelix.disaster.mobile.village.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
* Master of DAO: knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
	/**
	 * Shared by OpenHelper and the DaoMaster constructor, and read at construction time, so
	 * changing it later does not affect objects already built.
	 */
	public static int SCHEMA_VERSION;

	/** Creates underlying database table using DAOs. */
	public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
		// The same eleven DAOs appear in this order in create, drop, upgrade and registration; a
		// new entity needs a line in all four places.
		RegionalismEntityDao.createTable(db, ifNotExists);
		PersonnelEntityDao.createTable(db, ifNotExists);
		DisasterEntityDao.createTable(db, ifNotExists);
		PositionEntityDao.createTable(db, ifNotExists);
        ReportDataEntityDao.createTable(db, ifNotExists);
        ReportEntityDao.createTable(db, ifNotExists);
        ReportHistoryEntityDao.createTable(db, ifNotExists);
        PhotoDataEntityDao.createTable(db, ifNotExists);
        PhotoEntityDao.createTable(db, ifNotExists);
        PhotoGroupEntityDao.createTable(db, ifNotExists);
        PhotoHistoryEntityDao.createTable(db, ifNotExists);
	}
	
	/** Drops underlying database table using DAOs. */
	public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
		RegionalismEntityDao.dropTable(db, ifExists);
		PersonnelEntityDao.dropTable(db, ifExists);
		DisasterEntityDao.dropTable(db, ifExists);
		PositionEntityDao.dropTable(db, ifExists);
        ReportDataEntityDao.dropTable(db, ifExists);
        ReportEntityDao.dropTable(db, ifExists);
        ReportHistoryEntityDao.dropTable(db, ifExists);
        PhotoDataEntityDao.dropTable(db, ifExists);
        PhotoEntityDao.dropTable(db, ifExists);
        PhotoGroupEntityDao.dropTable(db, ifExists);
        PhotoHistoryEntityDao.dropTable(db, ifExists);
	}
	
	/** Upgrade underlying database table using DAOs. */
	public static void upgradeTables(SQLiteDatabase db) {
		RegionalismEntityDao.upgradeTable(db);
		PersonnelEntityDao.upgradeTable(db);
		DisasterEntityDao.upgradeTable(db);
		PositionEntityDao.upgradeTable(db);
        ReportDataEntityDao.upgradeTable(db);
        ReportEntityDao.upgradeTable(db);
        ReportHistoryEntityDao.upgradeTable(db);
        PhotoDataEntityDao.upgradeTable(db);
        PhotoEntityDao.upgradeTable(db);
        PhotoGroupEntityDao.upgradeTable(db);
        PhotoHistoryEntityDao.upgradeTable(db);
	}
	
	/**
	 * Leaves onUpgrade abstract, so each concrete helper decides what happens when the stored
	 * version differs from SCHEMA_VERSION.
	 */
	public static abstract class OpenHelper extends SQLiteOpenHelper {
		public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory, SCHEMA_VERSION);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
			// Passes false, so each CREATE TABLE runs without IF NOT EXISTS; SQLiteOpenHelper
			// calls this only for a database that has no version yet.
			createAllTables(db, false);
		}
	}
	
	/** Upgrades all tables when the schema version changes. */
	public static class DevOpenHelper extends OpenHelper {
		
		public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory);
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// The versions are only logged; upgradeTables runs each DAO's upgradeTable on the open
			// database and does not receive oldVersion or newVersion.
			Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
			upgradeTables(db);
		}
	}
	
	/**
	 * Each registered DAO class gets an entry in the inherited daoConfigMap, which DaoSession
	 * later reads by class.
	 */
	public DaoMaster(SQLiteDatabase db) {
		super(db, SCHEMA_VERSION);
		registerDaoClass(RegionalismEntityDao.class);
		registerDaoClass(PersonnelEntityDao.class);
		registerDaoClass(DisasterEntityDao.class);
		registerDaoClass(PositionEntityDao.class);
		registerDaoClass(ReportDataEntityDao.class);
		registerDaoClass(ReportEntityDao.class);
		registerDaoClass(ReportHistoryEntityDao.class);
		registerDaoClass(PhotoDataEntityDao.class);
		registerDaoClass(PhotoEntityDao.class);
		registerDaoClass(PhotoGroupEntityDao.class);
		registerDaoClass(PhotoHistoryEntityDao.class);
	}

	@Override
	public DaoSession newSession() {
		// Uses the Session identity scope, so within one session a row loaded twice comes back as
		// the same entity object.
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}
	
	@Override
	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}
		
}
