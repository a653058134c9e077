/*
 * Declares insert, delete and update on one table, using ContentValues and SQL where clauses; no
 * method uses T.
 */
package com.talbelix.disaster.mobile.core.dao;

import android.content.ContentValues;

/**
 * 超类Dao
 * 
 * 
 */
public interface ISuperDao<T> {
	/** 添加数据 */
	public long add(ContentValues value);

	/** 删除所有数据 */
	public int del();

	public int del(String where, String[] args);

	public int upd(final ContentValues values, final String where, final String[] args);

}
