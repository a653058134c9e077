/*
 * Maps PositionEntity objects to the Position table, whose AUTOINCREMENT integer id is assigned by
 * SQLite on insert and copied back by updateKeyAfterInsert. Longitude, latitude and altitude are
 * stored as TEXT strings, not numbers. AbstractDao calls bindValues to write a row and
 * readKey/readEntity to read one, all using the column positions fixed by Properties.
 */
package com.talbelix.disaster.mobile.village.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talbelix.disaster.mobile.village.entity.PositionEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;


/** 
 * DAO for table Position.
*/
public class PositionEntityDao extends AbstractDao<PositionEntity, Long> {

    public static final String TABLENAME = "Position";

    /**
     * Properties of entity PositionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n is bound at n+1 and read at offset+n, so Altitude (3) is bound at 4 and read
         * at offset+3. createTable, bindValues and both readEntity methods must keep this same
         * order.
         */
        public final static Property PositionId = new Property(0, Long.class, "positionId", true, "POSITION_ID");
        public final static Property Longitude = new Property(1, String.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(2, String.class, "latitude", false, "LATITUDE");
        public final static Property Altitude = new Property(3, String.class, "altitude", false, "ALTITUDE");
    };


    public PositionEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PositionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // true adds "IF NOT EXISTS ", so creating the table on a database that already has it does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'Position' (" + //
                "'POSITION_ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: positionId
                "'LONGITUDE' TEXT," + // 1: longitude
                "'LATITUDE' TEXT," + // 2: latitude
                "'ALTITUDE' TEXT);"); // 3: altitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Position'";
        db.execSQL(sql);
    }

    public static void upgradeTable(SQLiteDatabase db) {}

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PositionEntity entity) {
        // Bindings are cleared first because null fields are skipped below. Skipped positions then
        // reach SQLite as NULL rather than as values left over from an earlier entity on the same
        // statement.
        stmt.clearBindings();
 
        Long positionId = entity.getPositionId();
        // Leaving position 1 NULL when the id is null makes SQLite pick the next AUTOINCREMENT id.
        if (positionId != null) {
            stmt.bindLong(1, positionId);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            // Coordinates are bound as the strings the entity holds; no numeric conversion or
            // range check happens here.
            stmt.bindString(2, longitude);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(3, latitude);
        }
 
        String altitude = entity.getAltitude();
        if (altitude != null) {
            stmt.bindString(4, altitude);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PositionEntity readEntity(Cursor cursor, int offset) {
        // The isNull checks turn SQL NULL into Java null; offset is where this entity's first
        // column sits in the cursor row.
        PositionEntity entity = new PositionEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // positionId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // longitude
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // latitude
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // altitude
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PositionEntity entity, int offset) {
        // Uses the same columns and offsets as the constructor form, applied to an existing
        // instance, so both readers must change together.
        entity.setPositionId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLongitude(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLatitude(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAltitude(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PositionEntity entity, long rowId) {
        // rowId is the key SQLite just assigned; storing it gives the instance its key for later
        // calls.
        entity.setPositionId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PositionEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getPositionId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
