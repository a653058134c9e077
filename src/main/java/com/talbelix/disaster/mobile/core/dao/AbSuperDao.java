/*
 * Base DAO for one table. Subclasses supply the table name, the database name and version, and the
 * create and upgrade SQL lists. Each add, del or upd call builds a new DBHelper from those values,
 * opens a writable database, runs one statement on getTableName(), and closes the database. No
 * connection is kept between calls.
 */
package com.talbelix.disaster.mobile.core.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Dao的父类
 * 
 * 
 */
public abstract class AbSuperDao<T> implements ISuperDao<T> {
	protected Context mContext;
	protected String vName;
	protected int mVersion;

	/**
	 * The constructor calls abstract methods, so subclass overrides run before the subclass's own
	 * fields are set. getDatabaseVersion must return a decimal integer string, or Integer.valueOf
	 * throws NumberFormatException.
	 */
	protected AbSuperDao(Context context) {
		this.mContext = context;
		vName = getDatabaseName();
		mVersion = Integer.valueOf(getDatabaseVersion());
	}

	/**
	 * Each call creates a new DBHelper and opens a new database object, which the caller must
	 * close.
	 */
	protected SQLiteDatabase getQueryDB() {
		return new DBHelper(mContext, vName, mVersion, getCreateTableSqls(), getUpdateTableSqls()).getReadableDatabase();
	}

	protected SQLiteDatabase getWriteDB() {
		return new DBHelper(mContext, vName, mVersion, getCreateTableSqls(), getUpdateTableSqls()).getWritableDatabase();
	}

	/**
	 * 获取表名
	 */
	protected abstract String getTableName();

	/** 创建表的SQL语句 */
	public abstract List<String> getCreateTableSqls();

	/** 更新表的SQL语句 */
	public abstract List<String> getUpdateTableSqls();

	/** 获取数据库名称 */
	public abstract String getDatabaseName();

	/** 获取数据库版本号 */
	public abstract String getDatabaseVersion();

	@Override
	public long add(ContentValues value) {
		SQLiteDatabase dbDB = getWriteDB();
		long rowid = dbDB.insert(getTableName(), null, value);
		dbDB.close();
		return rowid;
	}

	@Override
	public int del() {
		SQLiteDatabase dbDB = getWriteDB();
		int count = dbDB.delete(getTableName(), null, null);
		dbDB.close();
		return count;
	}

	@Override
	public int del(String where, String[] args) {
		SQLiteDatabase dbDB = getWriteDB();
		// The finally block closes the database even when delete throws.
		try {
			return dbDB.delete(getTableName(), where, args);
		} finally {
			dbDB.close();
		}
	}

	@Override
	public int upd(ContentValues values, String where, String[] args) {
		SQLiteDatabase dbDB = getWriteDB();
		// The return value is the number of rows changed; args fill the ? placeholders in where,
		// in order.
		try {
			return dbDB.update(getTableName(), values, where, args);
		} finally {
			dbDB.close();
		}
	}
}
