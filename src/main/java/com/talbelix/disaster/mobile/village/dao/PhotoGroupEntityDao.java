/*
 * greenDAO data access for the PHOTO_GROUP_ENTITY table, whose rows hold a group id, a comment and
 * a kind id. It creates and drops the table, binds and reads the three columns by ordinal, copies
 * the row id into the entity after insert, and gives attached entities the DaoSession. A group's
 * photos live in the Photo table and are fetched through PhotoEntityDao by PHOTO_GROUP_ID.
 */
package com.talbelix.disaster.mobile.village.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talbelix.disaster.mobile.village.entity.PhotoGroupEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;


/** 
 * DAO for table PHOTO_GROUP_ENTITY.
*/
public class PhotoGroupEntityDao extends AbstractDao<PhotoGroupEntity, Long> {

    public static final String TABLENAME = "PHOTO_GROUP_ENTITY";

    /**
     * Properties of entity PhotoGroupEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column position: bindValues binds ordinal+1 and readEntity reads
         * offset+ordinal, so this order must match createTable.
         */
        public final static Property PhotoGroupId = new Property(0, Long.class, "photoGroupId", true, "PHOTO_GROUP_ID");
        public final static Property DisasterPhotoGroupComment = new Property(1, String.class, "disasterPhotoGroupComment", false, "DISASTER_PHOTO_GROUP_COMMENT");
        public final static Property DisasterPhotoKindId = new Property(2, String.class, "disasterPhotoKindId", false, "DISASTER_PHOTO_KIND_ID");
    };

    /**
     * Null with the config-only constructor, and then attached entities get a null session.
     */
    private DaoSession daoSession;


    public PhotoGroupEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PhotoGroupEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key autoincrements, and both remaining columns, the kind id included, are TEXT.
        db.execSQL("CREATE TABLE " + constraint + "'PHOTO_GROUP_ENTITY' (" + //
                "'PHOTO_GROUP_ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: photoGroupId
                "'DISASTER_PHOTO_GROUP_COMMENT' TEXT," + // 1: disasterPhotoGroupComment
                "'DISASTER_PHOTO_KIND_ID' TEXT);"); // 2: disasterPhotoKindId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PHOTO_GROUP_ENTITY'";
        db.execSQL(sql);
    }

    /**
     * A no-op, so upgrades leave this table as it is.
     */
    public static void upgradeTable(SQLiteDatabase db) {}

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PhotoGroupEntity entity) {
        // Bindings are cleared first because the statement is reused, so null fields stay NULL. A
        // null photoGroupId lets SQLite assign the key.
        stmt.clearBindings();
 
        Long photoGroupId = entity.getPhotoGroupId();
        if (photoGroupId != null) {
            stmt.bindLong(1, photoGroupId);
        }
 
        String disasterPhotoGroupComment = entity.getDisasterPhotoGroupComment();
        if (disasterPhotoGroupComment != null) {
            stmt.bindString(2, disasterPhotoGroupComment);
        }
 
        String disasterPhotoKindId = entity.getDisasterPhotoKindId();
        if (disasterPhotoKindId != null) {
            stmt.bindString(3, disasterPhotoKindId);
        }
    }

    @Override
    protected void attachEntity(PhotoGroupEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column sits at offset, so keys can also be read from a joined cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PhotoGroupEntity readEntity(Cursor cursor, int offset) {
        // Reads the three columns at offset, offset+1 and offset+2.
        PhotoGroupEntity entity = new PhotoGroupEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // photoGroupId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // disasterPhotoGroupComment
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // disasterPhotoKindId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PhotoGroupEntity entity, int offset) {
        entity.setPhotoGroupId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDisasterPhotoGroupComment(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDisasterPhotoKindId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PhotoGroupEntity entity, long rowId) {
        // For an INTEGER PRIMARY KEY the rowid equals PHOTO_GROUP_ID, so it is written back and
        // the entity keeps its new key.
        entity.setPhotoGroupId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PhotoGroupEntity entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getPhotoGroupId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true, so existing rows can be updated by key.
        return true;
    }
    
}
