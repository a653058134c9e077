/*
 * Maps PhotoDataEntity objects to the SQLite "PhotoData" table, whose key is auto-incremented, and
 * answers one lookup: all PhotoData rows that belong to a given PHOTO_GROUP_ID. The AbstractDao
 * base class drives inserts and loads through bindValues, readKey, readEntity and
 * updateKeyAfterInsert. The group lookup is built once and kept in a field that all threads share.
 * Each call then takes a per-thread copy of that query and sets the group id on it before listing
 * rows.
 */
package com.talbelix.disaster.mobile.village.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talbelix.disaster.mobile.village.entity.PhotoDataEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "PhotoData".
*/
public class PhotoDataEntityDao extends AbstractDao<PhotoDataEntity, Long> {

    public static final String TABLENAME = "PhotoData";

    /**
     * Properties of entity PhotoDataEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals double as cursor offsets and, plus one, as bind indexes. PhotoGroupId is a Long
         * kept in an INTEGER column and is the column the group lookup filters on.
         */
        public final static Property PhotoDataId = new Property(0, Long.class, "photoDataId", true, "PHOTO_DATA_ID");
        public final static Property DataValue = new Property(1, String.class, "dataValue", false, "DATA_VALUE");
        public final static Property IndexItemId = new Property(2, String.class, "indexItemId", false, "INDEX_ITEM_ID");
        public final static Property PhotoGroupId = new Property(3, Long.class, "photoGroupId", false, "PHOTO_GROUP_ID");
    };

    /**
     * Stays null until the first group lookup; building it is guarded by synchronizing on this
     * DAO.
     */
    private Query<PhotoDataEntity> photoGroupEntity_DisasterPhotoDatasQuery;

    public PhotoDataEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PhotoDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT lets SQLite assign PHOTO_DATA_ID whenever the id is left unbound on
        // insert.
        db.execSQL("CREATE TABLE " + constraint + "'PhotoData' (" + //
                "'PHOTO_DATA_ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: photoDataId
                "'DATA_VALUE' TEXT," + // 1: dataValue
                "'INDEX_ITEM_ID' TEXT," + // 2: indexItemId
                "'PHOTO_GROUP_ID' INTEGER);"); // 3: photoGroupId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PhotoData'";
        db.execSQL(sql);
    }

    public static void upgradeTable(SQLiteDatabase db) {}

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PhotoDataEntity entity) {
        // Clearing first makes fields skipped below as null reach SQLite as NULL instead of a
        // previously bound value.
        stmt.clearBindings();
 
        // A null id stays unbound, so on insert SQLite assigns the next id.
        Long photoDataId = entity.getPhotoDataId();
        if (photoDataId != null) {
            stmt.bindLong(1, photoDataId);
        }
 
        String dataValue = entity.getDataValue();
        if (dataValue != null) {
            stmt.bindString(2, dataValue);
        }
 
        String indexItemId = entity.getIndexItemId();
        if (indexItemId != null) {
            stmt.bindString(3, indexItemId);
        }
 
        Long photoGroupId = entity.getPhotoGroupId();
        if (photoGroupId != null) {
            stmt.bindLong(4, photoGroupId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PhotoDataEntity readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull so SQL NULL becomes a null field; the argument order
        // follows the Properties ordinals.
        PhotoDataEntity entity = new PhotoDataEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // photoDataId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dataValue
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // indexItemId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // photoGroupId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PhotoDataEntity entity, int offset) {
        entity.setPhotoDataId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDataValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIndexItemId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhotoGroupId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PhotoDataEntity entity, long rowId) {
        // The returned rowId equals PHOTO_DATA_ID for an INTEGER PRIMARY KEY, so a row inserted as
        // row 12 gives the entity id 12.
        entity.setPhotoDataId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PhotoDataEntity entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getPhotoDataId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "disasterPhotoDatas" to-many relationship of PhotoGroupEntity. */
    public List<PhotoDataEntity> _queryPhotoGroupEntity_DisasterPhotoDatas(Long photoGroupId) {
        // Only the lazy build is synchronized, so threads that race on the first call still end up
        // sharing a single built query.
        synchronized (this) {
            if (photoGroupEntity_DisasterPhotoDatasQuery == null) {
                QueryBuilder<PhotoDataEntity> queryBuilder = queryBuilder();
                // The null value only reserves parameter slot 0, which setParameter fills on every
                // call.
                queryBuilder.where(Properties.PhotoGroupId.eq(null));
                photoGroupEntity_DisasterPhotoDatasQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting the
        // parameter here does not change another thread's query.
        Query<PhotoDataEntity> query = photoGroupEntity_DisasterPhotoDatasQuery.forCurrentThread();
        // Passing 5, for example, lists every PhotoData row whose PHOTO_GROUP_ID is 5.
        query.setParameter(0, photoGroupId);
        return query.list();
    }

}
