/*
 * Opens a named SQLite database at a given version and runs caller-supplied SQL lists: the create
 * list when the database file is first made, and the update list when the stored version is older
 * than the requested one.
 */
package com.talbelix.disaster.mobile.core.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * 数据库帮助类：创建时执行建表语句，升级时执行更新语句
 */
public class DBHelper extends SQLiteOpenHelper {
	private List<String> createSqls;
	private List<String> updateSqls;

	public DBHelper(Context context, String name, int version, List<String> createSqls, List<String> updateSqls) {
		super(context, name, null, version);
		this.createSqls = createSqls;
		this.updateSqls = updateSqls;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		execSqls(db, createSqls);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The whole update list runs whatever oldVersion and newVersion are, so each of its
		// statements must work against every older schema the app may meet.
		execSqls(db, updateSqls);
	}

	private void execSqls(SQLiteDatabase db, List<String> sqls) {
		// A null list runs nothing. Statements run in list order, and a failing execSQL throws, so
		// the statements after it are skipped.
		if (sqls != null) {
			for (String sql : sqls) {
				db.execSQL(sql);
			}
		}
	}
}
