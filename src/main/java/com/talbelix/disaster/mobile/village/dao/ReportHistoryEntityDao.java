/*
 * Maps ReportHistoryEntity objects to the ReportHistory table through greenDAO's AbstractDao,
 * binding and reading by column position. Its deep query left-joins Disaster and Report, and
 * loadCurrentDeep attaches both to each history entity. The joined Report is read flat: only
 * Report's own columns are selected, so this query does not load its ReportData or Position. The
 * deep methods reach other DAOs through daoSession and so need the two-argument constructor.
 */
package com.talbelix.disaster.mobile.village.dao;

import java.util.List;
import java.util.ArrayList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talbelix.disaster.mobile.village.entity.DisasterEntity;
import com.talbelix.disaster.mobile.village.entity.ReportEntity;
import com.talbelix.disaster.mobile.village.entity.ReportHistoryEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.dao.internal.DaoConfig;


/** 
 * DAO for table ReportHistory.
*/
public class ReportHistoryEntityDao extends AbstractDao<ReportHistoryEntity, Long> {

    public static final String TABLENAME = "ReportHistory";

    /**
     * Properties of entity ReportHistoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals match the createTable column order and cursor offsets, and bind indexes are one
         * higher: Status, ordinal 1, is read at offset + 1 and bound at index 2.
         */
        public final static Property ReportHistoryId = new Property(0, Long.class, "reportHistoryId", true, "REPORT_HISTORY_ID");
        public final static Property Status = new Property(1, Integer.class, "status", false, "STATUS");
        public final static Property DisasterId = new Property(2, Long.class, "disasterId", false, "DISASTER_ID");
        public final static Property ReportId = new Property(3, Long.class, "reportId", false, "REPORT_ID");
    };

    /**
     * Null under the one-argument constructor; attachEntity and the deep methods read it.
     */
    private DaoSession daoSession;


    public ReportHistoryEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ReportHistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A null reportHistoryId on insert lets the autoincrement key pick the id. DISASTER_ID and
        // REPORT_ID are plain integers, linked to other tables only by the joins in getSelectDeep.
        db.execSQL("CREATE TABLE " + constraint + "'ReportHistory' (" + //
                "'REPORT_HISTORY_ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: reportHistoryId
                "'STATUS' INTEGER," + // 1: status
                "'DISASTER_ID' INTEGER," + // 2: disasterId
                "'REPORT_ID' INTEGER);"); // 3: reportId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ReportHistory'";
        db.execSQL(sql);
    }

    public static void upgradeTable(SQLiteDatabase db) {}

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ReportHistoryEntity entity) {
        // Clearing first makes each null field skipped below go in as NULL rather than a value
        // left from an earlier call.
        stmt.clearBindings();
 
        Long reportHistoryId = entity.getReportHistoryId();
        if (reportHistoryId != null) {
            stmt.bindLong(1, reportHistoryId);
        }
 
        Integer status = entity.getStatus();
        // The Integer status is widened to long for binding and read back with getInt.
        if (status != null) {
            stmt.bindLong(2, status);
        }
 
        Long disasterId = entity.getDisasterId();
        if (disasterId != null) {
            stmt.bindLong(3, disasterId);
        }
 
        Long reportId = entity.getReportId();
        if (reportId != null) {
            stmt.bindLong(4, reportId);
        }
    }

    @Override
    protected void attachEntity(ReportHistoryEntity entity) {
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
    public ReportHistoryEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. The isNull checks keep NULL columns as null instead
        // of depending on what getInt or getLong returns for NULL.
        ReportHistoryEntity entity = new ReportHistoryEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // reportHistoryId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // status
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // disasterId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // reportId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReportHistoryEntity entity, int offset) {
        entity.setReportHistoryId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStatus(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDisasterId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setReportId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ReportHistoryEntity entity, long rowId) {
        // Writes the id SQLite assigned on insert back into the entity.
        entity.setReportHistoryId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ReportHistoryEntity entity) {
        if(entity != null) {
            return entity.getReportHistoryId();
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
        // Built once and cached. Columns are laid out T (ReportHistory), T0 (Disaster), T1
        // (Report), the order loadCurrentDeep depends on, and the trailing space lets a WHERE
        // clause be appended directly.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getDisasterEntityDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getReportEntityDao().getAllColumns());
            builder.append(" FROM ReportHistory T");
            // Left joins keep history rows whose disaster or report is missing, with NULL joined
            // columns.
            builder.append(" LEFT JOIN Disaster T0 ON T.'DISASTER_ID'=T0.'DISASTER_ID'");
            builder.append(" LEFT JOIN Report T1 ON T.'REPORT_ID'=T1.'REPORT_ID'");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected ReportHistoryEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        // ReportHistory's four columns occupy cursor indexes 0 to 3, so Disaster's columns start
        // at 4 and Report's at 4 plus Disaster's column count.
        ReportHistoryEntity entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        DisasterEntity disaster = loadCurrentOther(daoSession.getDisasterEntityDao(), cursor, offset);
        entity.setDisaster(disaster);
        offset += daoSession.getDisasterEntityDao().getAllColumns().length;

        // Uses the Report DAO's flat read, so this call does not set the report's ReportData or
        // Position.
        ReportEntity report = loadCurrentOther(daoSession.getReportEntityDao(), cursor, offset);
        entity.setReport(report);

        return entity;    
    }

    public ReportHistoryEntity loadDeep(Long key) {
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
            // No row returns null, and a second row throws with the count. The cursor is closed on
            // every path.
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
    public List<ReportHistoryEntity> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<ReportHistoryEntity> list = new ArrayList<ReportHistoryEntity>(count);
        
        if (cursor.moveToFirst()) {
            // A single identity-scope lock spans the loop, with room reserved for all rows, so
            // rows load with lock false. The finally block releases the lock if a row fails.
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
    
    protected List<ReportHistoryEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<ReportHistoryEntity> queryDeep(String where, String... selectionArg) {
        // where follows the deep SELECT directly, so it must start with a clause keyword. It must
        // also qualify columns by alias, because REPORT_ID, for one, exists in both T and T1; for
        // example, queryDeep("WHERE T.'STATUS' = ?", "1"). An empty string returns every row.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
