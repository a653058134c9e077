/*
 * greenDAO data access for the Photo table. It creates and drops the table, maps each PhotoEntity
 * field to a column by ordinal in both directions, and writes the generated row id back after
 * insert. Attached entities receive the DaoSession so their relations can resolve. Deep loads join
 * Position through POSITION_ID and read both entities from one cursor row, Photo columns first. A
 * group's photos are fetched by PHOTO_GROUP_ID with one cached query. The deep and relation
 * methods rely on daoSession, so they need the two-argument constructor.
 */
package com.talbelix.disaster.mobile.village.dao;

import java.util.List;
import java.util.ArrayList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talbelix.disaster.mobile.village.entity.PhotoEntity;
import com.talbelix.disaster.mobile.village.entity.PhotoGroupEntity;
import com.talbelix.disaster.mobile.village.entity.PositionEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.SqlUtils;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;


/** 
 * DAO for table Photo.
*/
public class PhotoEntityDao extends AbstractDao<PhotoEntity, Long> {

    public static final String TABLENAME = "Photo";

    /**
     * Properties of entity PhotoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column index used everywhere: bindValues binds ordinal+1 because SQL
         * parameters are 1-based, and readEntity reads offset+ordinal. This order must match the
         * column order in createTable.
         */
        public final static Property PhotoId = new Property(0, Long.class, "photoId", true, "PHOTO_ID");
        public final static Property DisasterPhotoUploadTime = new Property(1, String.class, "disasterPhotoUploadTime", false, "DISASTER_PHOTO_UPLOAD_TIME");
        public final static Property DisasterPhotoName = new Property(2, String.class, "disasterPhotoName", false, "DISASTER_PHOTO_NAME");
        public final static Property DisasterPhotoLocalPath = new Property(3, String.class, "disasterPhotoLocalPath", false, "DISASTER_PHOTO_LOCAL_PATH");
        public final static Property PositionId = new Property(4, Long.class, "positionId", false, "POSITION_ID");
        public final static Property PhotoGroupId = new Property(5, Long.class, "photoGroupId", false, "PHOTO_GROUP_ID");
    };

    /**
     * Null when the DAO is built with the config-only constructor, and then attached entities also
     * get a null session.
     */
    private DaoSession daoSession;

    /**
     * Built once on first use and reused by every later call.
     */
    private Query<PhotoEntity> photoGroupEntity_DisasterPhotosQuery;

    public PhotoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PhotoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PHOTO_ID is an AUTOINCREMENT primary key. POSITION_ID and PHOTO_GROUP_ID are plain
        // integers with no foreign-key constraint, so those links are kept only by the code that
        // sets them.
        db.execSQL("CREATE TABLE " + constraint + "'Photo' (" + //
                "'PHOTO_ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: photoId
                "'DISASTER_PHOTO_UPLOAD_TIME' TEXT," + // 1: disasterPhotoUploadTime
                "'DISASTER_PHOTO_NAME' TEXT," + // 2: disasterPhotoName
                "'DISASTER_PHOTO_LOCAL_PATH' TEXT," + // 3: disasterPhotoLocalPath
                "'POSITION_ID' INTEGER," + // 4: positionId
                "'PHOTO_GROUP_ID' INTEGER);"); // 5: photoGroupId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Photo'";
        db.execSQL(sql);
    }

    /**
     * Does nothing, so upgrades leave the Photo table unchanged.
     */
    public static void upgradeTable(SQLiteDatabase db) {}

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PhotoEntity entity) {
        // The statement is reused across entities, so bindings are cleared first. A null field is
        // then skipped and stays NULL instead of keeping the previous entity's value. A null
        // photoId binds NULL to PHOTO_ID, which lets SQLite assign the key on insert.
        stmt.clearBindings();
 
        Long photoId = entity.getPhotoId();
        if (photoId != null) {
            stmt.bindLong(1, photoId);
        }
 
        String disasterPhotoUploadTime = entity.getDisasterPhotoUploadTime();
        if (disasterPhotoUploadTime != null) {
            stmt.bindString(2, disasterPhotoUploadTime);
        }
 
        String disasterPhotoName = entity.getDisasterPhotoName();
        if (disasterPhotoName != null) {
            stmt.bindString(3, disasterPhotoName);
        }
 
        String disasterPhotoLocalPath = entity.getDisasterPhotoLocalPath();
        if (disasterPhotoLocalPath != null) {
            stmt.bindString(4, disasterPhotoLocalPath);
        }
 
        Long positionId = entity.getPositionId();
        if (positionId != null) {
            stmt.bindLong(5, positionId);
        }
 
        Long photoGroupId = entity.getPhotoGroupId();
        if (photoGroupId != null) {
            stmt.bindLong(6, photoGroupId);
        }
    }

    @Override
    protected void attachEntity(PhotoEntity entity) {
        super.attachEntity(entity);
        // Gives every attached entity the session so its relations can load lazily.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset, so keys can come from a joined cursor as well.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PhotoEntity readEntity(Cursor cursor, int offset) {
        // The offset lets these six columns start anywhere in the row. In a deep load, Photo
        // occupies columns 0 to 5 and Position starts at 6.
        PhotoEntity entity = new PhotoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // photoId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // disasterPhotoUploadTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // disasterPhotoName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // disasterPhotoLocalPath
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // positionId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // photoGroupId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PhotoEntity entity, int offset) {
        entity.setPhotoId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDisasterPhotoUploadTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDisasterPhotoName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDisasterPhotoLocalPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPositionId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setPhotoGroupId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PhotoEntity entity, long rowId) {
        // With an INTEGER PRIMARY KEY, the rowid SQLite returns is the PHOTO_ID value, so it is
        // copied into the entity.
        entity.setPhotoId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PhotoEntity entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getPhotoId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "disasterPhotos" to-many relationship of PhotoGroupEntity. */
    public List<PhotoEntity> _queryPhotoGroupEntity_DisasterPhotos(Long photoGroupId) {
        // The lock stops two threads from building the query at once. eq(null) only creates the
        // placeholder parameter 0, which each call fills.
        synchronized (this) {
            if (photoGroupEntity_DisasterPhotosQuery == null) {
                QueryBuilder<PhotoEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.PhotoGroupId.eq(null));
                photoGroupEntity_DisasterPhotosQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter here
        // cannot change a query running on another thread.
        Query<PhotoEntity> query = photoGroupEntity_DisasterPhotosQuery.forCurrentThread();
        query.setParameter(0, photoGroupId);
        return query.list();
    }

    /**
     * Holds the SELECT and JOIN text once it has been built, so getSelectDeep assembles it only on
     * its first call.
     */
    private String selectDeep;

    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Photo columns come under alias T and Position columns under T0, in that order,
            // matching the offsets loadCurrentDeep reads.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getPositionEntityDao().getAllColumns());
            builder.append(" FROM Photo T");
            // The LEFT JOIN keeps photos that have no matching position. The trailing space lets
            // WHERE text be appended directly.
            builder.append(" LEFT JOIN Position T0 ON T.'POSITION_ID'=T0.'POSITION_ID'");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected PhotoEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        PhotoEntity entity = loadCurrent(cursor, 0, lock);
        // The Photo column count, six here, is where the Position columns begin.
        int offset = getAllColumns().length;

        PositionEntity position = loadCurrentOther(daoSession.getPositionEntityDao(), cursor, offset);
        entity.setPosition(position);

        return entity;    
    }

    public PhotoEntity loadDeep(Long key) {
        // Throws unless the entity has exactly one primary-key column.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test on T's primary key with one ? placeholder, which is filled by
        // the key's text.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null, and more than one row throws. The cursor is closed in every case.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because this single load takes the identity-scope lock itself.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new ImageTO objects. */
    public List<PhotoEntity> loadAllDeepFromCursor(Cursor cursor) {
        // This method does not close the cursor; loadDeepAllAndCloseCursor does that.
        int count = cursor.getCount();
        List<PhotoEntity> list = new ArrayList<PhotoEntity>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop and given room for count
            // entries, so each row loads with lock false. It is unlocked in finally even if a row
            // fails. An empty cursor skips the lock and returns an empty list.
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
    
    protected List<PhotoEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<PhotoEntity> queryDeep(String where, String... selectionArg) {
        // where is appended raw after the join, so it must start with WHERE or a similar clause
        // and name columns through T or T0, for example queryDeep("WHERE T.PHOTO_GROUP_ID=?",
        // "3"). The arguments fill the ? marks in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
