/*
 * Maps PhotoHistoryEntity objects to rows of the PhotoHistory SQLite table through greenDAO's
 * AbstractDao, which calls bindValues to write and readKey/readEntity to read, with the ordinals
 * in Properties fixing every column position. It also offers deep loads. getSelectDeep builds a
 * cached SELECT that LEFT JOINs the disaster and photo group tables. loadDeep, queryDeep and
 * loadAllDeepFromCursor walk that result, and loadCurrentDeep splits each row into the history
 * entity and its two related entities. The deep path fetches the other DAOs from the DaoSession,
 * so it needs the two-argument constructor.
 */
package com.talbelix.disaster.mobile.village.dao;

import java.util.List;
import java.util.ArrayList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talbelix.disaster.mobile.village.entity.DisasterEntity;
import com.talbelix.disaster.mobile.village.entity.PhotoGroupEntity;
import com.talbelix.disaster.mobile.village.entity.PhotoHistoryEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.dao.internal.DaoConfig;


/** 
 * DAO for table PhotoHistory.
*/
public class PhotoHistoryEntityDao extends AbstractDao<PhotoHistoryEntity, Long> {

    public static final String TABLENAME = "PhotoHistory";

    /**
     * Properties of entity PhotoHistoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n is the column's position: bindValues binds it at n+1 and the readers take it
         * from offset+n, so ModuleNumber (4) is bound at 5 and read at offset+4. A change here
         * must be matched in createTable, bindValues and both readEntity methods.
         */
        public final static Property PhotoHistoryId = new Property(0, Long.class, "photoHistoryId", true, "PHOTO_HISTORY_ID");
        public final static Property Status = new Property(1, Integer.class, "status", false, "STATUS");
        public final static Property DisasterId = new Property(2, Long.class, "disasterId", false, "DISASTER_ID");
        public final static Property PhotoGroupId = new Property(3, Long.class, "photoGroupId", false, "PHOTO_GROUP_ID");
        public final static Property ModuleNumber = new Property(4, Integer.class, "moduleNumber", false, "MODULE_NUMBER");
    };

    /**
     * Only the two-argument constructor sets this; attachEntity and the deep-loading methods read
     * it, so with the one-argument constructor it stays null.
     */
    private DaoSession daoSession;


    public PhotoHistoryEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PhotoHistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true the statement becomes "CREATE TABLE IF NOT EXISTS 'PhotoHistory' (...", so
        // running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'PhotoHistory' (" + //
                "'PHOTO_HISTORY_ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: photoHistoryId
                "'STATUS' INTEGER," + // 1: status
                "'DISASTER_ID' INTEGER," + // 2: disasterId
                "'PHOTO_GROUP_ID' INTEGER," + // 3: photoGroupId
                "'MODULE_NUMBER' INTEGER);"); // 4: moduleNumber
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PhotoHistory'";
        db.execSQL(sql);
    }

    public static void upgradeTable(SQLiteDatabase db) {}

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PhotoHistoryEntity entity) {
        // Null fields are skipped below, so clearing first matters: each skipped position is then
        // written as NULL rather than keeping a value bound for an earlier entity on the same
        // statement.
        stmt.clearBindings();
 
        Long photoHistoryId = entity.getPhotoHistoryId();
        // A null id leaves position 1 NULL, so the AUTOINCREMENT key lets SQLite choose the id,
        // which updateKeyAfterInsert then copies back.
        if (photoHistoryId != null) {
            stmt.bindLong(1, photoHistoryId);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(2, status);
        }
 
        Long disasterId = entity.getDisasterId();
        if (disasterId != null) {
            stmt.bindLong(3, disasterId);
        }
 
        Long photoGroupId = entity.getPhotoGroupId();
        if (photoGroupId != null) {
            stmt.bindLong(4, photoGroupId);
        }
 
        Integer moduleNumber = entity.getModuleNumber();
        if (moduleNumber != null) {
            stmt.bindLong(5, moduleNumber);
        }
    }

    @Override
    protected void attachEntity(PhotoHistoryEntity entity) {
        super.attachEntity(entity);
        // Hands the entity the session this DAO holds, after the base class's own attach step.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PhotoHistoryEntity readEntity(Cursor cursor, int offset) {
        // Each isNull check keeps a SQL NULL as a Java null instead of whatever value the cursor's
        // getter would give for it. The offset lets the same code read this entity from a wider
        // joined row.
        PhotoHistoryEntity entity = new PhotoHistoryEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // photoHistoryId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // status
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // disasterId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // photoGroupId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // moduleNumber
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PhotoHistoryEntity entity, int offset) {
        entity.setPhotoHistoryId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStatus(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDisasterId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPhotoGroupId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setModuleNumber(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PhotoHistoryEntity entity, long rowId) {
        // rowId is the value SQLite just assigned to the AUTOINCREMENT key, so writing it back
        // gives the entity its new id.
        entity.setPhotoHistoryId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PhotoHistoryEntity entity) {
        if(entity != null) {
            return entity.getPhotoHistoryId();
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
        if (selectDeep == null) {
            // Columns come in three blocks in a fixed order: history (alias T), then disaster
            // (T0), then photo group (T1). loadCurrentDeep relies on exactly this order when it
            // slices the row.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getDisasterEntityDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getPhotoGroupEntityDao().getAllColumns());
            builder.append(" FROM PhotoHistory T");
            // LEFT JOINs keep a history row even when no disaster or photo group matches; in that
            // case the joined columns are all NULL.
            builder.append(" LEFT JOIN Disaster T0 ON T.'DISASTER_ID'=T0.'DISASTER_ID'");
            builder.append(" LEFT JOIN PHOTO_GROUP_ENTITY T1 ON T.'PHOTO_GROUP_ID'=T1.'PHOTO_GROUP_ID'");
            // The trailing space lets callers append "WHERE ..." directly, as loadDeep and
            // queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected PhotoHistoryEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        PhotoHistoryEntity entity = loadCurrent(cursor, 0, lock);
        // History columns start at 0, so the disaster block starts at their count, which is 5
        // here. The photo group block then starts at 5 plus the disaster DAO's column count.
        int offset = getAllColumns().length;

        DisasterEntity disaster = loadCurrentOther(daoSession.getDisasterEntityDao(), cursor, offset);
        entity.setDisaster(disaster);
        offset += daoSession.getDisasterEntityDao().getAllColumns().length;

        PhotoGroupEntity photoGroup = loadCurrentOther(daoSession.getPhotoGroupEntityDao(), cursor, offset);
        entity.setPhotoGroup(photoGroup);

        return entity;    
    }

    public PhotoHistoryEntity loadDeep(Long key) {
        assertSinglePk();
        if (key == null) {
            return null;
        }

        // Works on a copy so the cached SELECT is not changed by the appended WHERE. The key
        // condition uses alias T with a placeholder, which is bound to the key's text form.
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null. More than one row, detected when the first row is not also the
            // last, throws with the actual count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closing in finally releases the cursor on the null return and on the exception too.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new ImageTO objects. */
    public List<PhotoHistoryEntity> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<PhotoHistoryEntity> list = new ArrayList<PhotoHistoryEntity>(count);
        
        // An empty cursor skips the loop and returns an empty list without touching the lock.
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop and sized for count entries,
            // which is why each loadCurrentDeep call passes lock false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally keeps an exception on one row from leaving the scope
                // locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor both on return and on exception, so callers of queryDeep need not close
     * it.
     */
    protected List<PhotoHistoryEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<PhotoHistoryEntity> queryDeep(String where, String... selectionArg) {
        // The where text is appended verbatim after the deep SELECT and must carry its own
        // keyword. For example, queryDeep("WHERE T.'DISASTER_ID'=?", "7") binds "7" to the
        // placeholder.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
