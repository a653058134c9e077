/*
 * Maps ReportEntity objects to the Report table through greenDAO's AbstractDao. bindValues writes
 * an entity into a statement, and the readEntity and readKey methods rebuild it from a cursor row
 * by column position. getSelectDeep builds one cached SELECT that left-joins ReportData and
 * Position. loadCurrentDeep splits each joined row into the report and its two related entities by
 * column offset, and loadDeep and queryDeep run that query. The deep methods reach the other DAOs
 * through daoSession, so they need the two-argument constructor.
 */
package com.talbelix.disaster.mobile.village.dao;

import java.util.List;
import java.util.ArrayList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talbelix.disaster.mobile.village.entity.PositionEntity;
import com.talbelix.disaster.mobile.village.entity.ReportDataEntity;
import com.talbelix.disaster.mobile.village.entity.ReportEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.dao.internal.DaoConfig;


/** 
 * DAO for table Report.
*/
public class ReportEntityDao extends AbstractDao<ReportEntity, Long> {

    public static final String TABLENAME = "Report";

    /**
     * Properties of entity ReportEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable and its cursor offset, and it is
         * one less than its bind index: ReportTime, ordinal 2, is read at offset + 2 and bound at
         * index 3.
         */
        public final static Property ReportId = new Property(0, Long.class, "reportId", true, "REPORT_ID");
        public final static Property ReportCreateTime = new Property(1, String.class, "reportCreateTime", false, "REPORT_CREATE_TIME");
        public final static Property ReportTime = new Property(2, String.class, "reportTime", false, "REPORT_TIME");
        public final static Property ReportDataId = new Property(3, Long.class, "reportDataId", false, "REPORT_DATA_ID");
        public final static Property PositionId = new Property(4, Long.class, "positionId", false, "POSITION_ID");
    };

    /**
     * Null when the one-argument constructor is used; attachEntity and the deep methods read it.
     */
    private DaoSession daoSession;


    public ReportEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ReportEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Inserting with a null reportId lets the autoincrement key choose the id, which
        // updateKeyAfterInsert copies back. REPORT_DATA_ID and POSITION_ID carry no foreign-key
        // constraint; only the joins in getSelectDeep tie them to other tables.
        db.execSQL("CREATE TABLE " + constraint + "'Report' (" + //
                "'REPORT_ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: reportId
                "'REPORT_CREATE_TIME' TEXT," + // 1: reportCreateTime
                "'REPORT_TIME' TEXT," + // 2: reportTime
                "'REPORT_DATA_ID' INTEGER," + // 3: reportDataId
                "'POSITION_ID' INTEGER);"); // 4: positionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Report'";
        db.execSQL(sql);
    }

    public static void upgradeTable(SQLiteDatabase db) {}

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ReportEntity entity) {
        // Clearing first makes every field skipped below for being null go in as NULL, not as a
        // value left bound by an earlier call.
        stmt.clearBindings();
 
        Long reportId = entity.getReportId();
        if (reportId != null) {
            stmt.bindLong(1, reportId);
        }
 
        String reportCreateTime = entity.getReportCreateTime();
        if (reportCreateTime != null) {
            stmt.bindString(2, reportCreateTime);
        }
 
        String reportTime = entity.getReportTime();
        if (reportTime != null) {
            stmt.bindString(3, reportTime);
        }
 
        Long reportDataId = entity.getReportDataId();
        if (reportDataId != null) {
            stmt.bindLong(4, reportDataId);
        }
 
        Long positionId = entity.getPositionId();
        if (positionId != null) {
            stmt.bindLong(5, positionId);
        }
    }

    @Override
    protected void attachEntity(ReportEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ReportEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the createTable column order. The isNull tests keep a NULL column as
        // null rather than relying on what getLong or getString returns for NULL.
        ReportEntity entity = new ReportEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // reportId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // reportCreateTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // reportTime
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // reportDataId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // positionId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReportEntity entity, int offset) {
        entity.setReportId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReportCreateTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReportTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReportDataId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPositionId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ReportEntity entity, long rowId) {
        // Copies the id SQLite assigned on insert into the entity.
        entity.setReportId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ReportEntity entity) {
        if(entity != null) {
            return entity.getReportId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    private String selectDeep;

    protected String getSelectDeep() {
        // Built once, since it depends only on fixed column lists. The order T (Report), T0
        // (ReportData), T1 (Position) is what loadCurrentDeep relies on, and the trailing space
        // lets callers append a WHERE clause directly.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getReportDataEntityDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getPositionEntityDao().getAllColumns());
            builder.append(" FROM Report T");
            // LEFT JOIN keeps reports with no matching ReportData or Position row; those joined
            // columns come back NULL.
            builder.append(" LEFT JOIN ReportData T0 ON T.'REPORT_DATA_ID'=T0.'REPORT_DATA_ID'");
            builder.append(" LEFT JOIN Position T1 ON T.'POSITION_ID'=T1.'POSITION_ID'");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected ReportEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        // Report's five columns fill cursor indexes 0 to 4, so ReportData starts at 5 and Position
        // at 5 plus ReportData's column count.
        ReportEntity entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        ReportDataEntity reportData = loadCurrentOther(daoSession.getReportDataEntityDao(), cursor, offset);
        entity.setReportData(reportData);
        offset += daoSession.getReportDataEntityDao().getAllColumns().length;

        PositionEntity position = loadCurrentOther(daoSession.getPositionEntityDao(), cursor, offset);
        entity.setPosition(position);

        return entity;    
    }

    public ReportEntity loadDeep(Long key) {
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null, and a second row after the first throws with the row count. The
            // cursor is closed on every path.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new ImageTO objects. */
    public List<ReportEntity> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<ReportEntity> list = new ArrayList<ReportEntity>(count);
        
        if (cursor.moveToFirst()) {
            // One lock covers the whole loop and room for all rows is reserved up front, so each
            // loadCurrentDeep call passes lock false. The finally block unlocks even if a row
            // fails.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<ReportEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<ReportEntity> queryDeep(String where, String... selectionArg) {
        // where is appended right after the deep SELECT, so it must begin with a clause keyword.
        // It must also qualify columns with T, T0 or T1, because REPORT_DATA_ID and POSITION_ID
        // each exist in two joined tables; for example, queryDeep("WHERE T.'POSITION_ID' = ?",
        // "7"). An empty string returns every report.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
