/*
 * Maps DisasterEntity objects to rows of the SQLite "Disaster" table through the greenDAO
 * AbstractDao base class, which calls the overrides here whenever it inserts, updates or loads a
 * row. Four things must stay in step: the Properties ordinals, the column order in createTable,
 * the bind indexes in bindValues (each ordinal plus one) and the cursor offsets in both readEntity
 * methods. Adding or reordering a column therefore means changing all four together. The key is
 * the auto-incremented DISASTER_ID, which the base class writes back into the entity after an
 * insert through updateKeyAfterInsert.
 */
package com.talbelix.disaster.mobile.village.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talbelix.disaster.mobile.village.entity.DisasterEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "Disaster".
*/
public class DisasterEntityDao extends AbstractDao<DisasterEntity, Long> {

    /**
     * The same name is also written literally inside createTable and dropTable, so renaming the
     * table means changing all three places.
     */
    public static final String TABLENAME = "Disaster";

    /**
     * Properties of entity DisasterEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal that readEntity uses as a cursor offset, and
         * the boolean marks the primary key; only DisasterId has it set.
         */
        public final static Property DisasterId = new Property(0, Long.class, "disasterId", true, "DISASTER_ID");
        public final static Property DisasterOccurTime = new Property(1, String.class, "disasterOccurTime", false, "DISASTER_OCCUR_TIME");
        public final static Property DisasterEndTime = new Property(2, String.class, "disasterEndTime", false, "DISASTER_END_TIME");
        public final static Property DisasterCreateTime = new Property(3, String.class, "disasterCreateTime", false, "DISASTER_CREATE_TIME");
        public final static Property PersonnelId = new Property(4, String.class, "personnelId", false, "PERSONNEL_ID");
        public final static Property DisasterKindId = new Property(5, String.class, "disasterKindId", false, "DISASTER_KIND_ID");
    };


    public DisasterEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DisasterEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing in execSQL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on the INTEGER PRIMARY KEY lets SQLite assign DISASTER_ID when it is left
        // unbound, and SQLite never reuses the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "'Disaster' (" + //
                "'DISASTER_ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: disasterId
                "'DISASTER_OCCUR_TIME' TEXT," + // 1: disasterOccurTime
                "'DISASTER_END_TIME' TEXT," + // 2: disasterEndTime
                "'DISASTER_CREATE_TIME' TEXT," + // 3: disasterCreateTime
                "'PERSONNEL_ID' TEXT," + // 4: personnelId
                "'DISASTER_KIND_ID' TEXT);"); // 5: disasterKindId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Disaster'";
        db.execSQL(sql);
    }

    public static void upgradeTable(SQLiteDatabase db) {}

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DisasterEntity entity) {
        // Clearing first means any field skipped below because it is null reaches SQLite as NULL,
        // rather than keeping a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        // SQLite parameters count from 1, so column ordinal 0 binds at index 1. A null id stays
        // unbound, so on insert SQLite picks the next id.
        Long disasterId = entity.getDisasterId();
        if (disasterId != null) {
            stmt.bindLong(1, disasterId);
        }
 
        String disasterOccurTime = entity.getDisasterOccurTime();
        if (disasterOccurTime != null) {
            stmt.bindString(2, disasterOccurTime);
        }
 
        String disasterEndTime = entity.getDisasterEndTime();
        if (disasterEndTime != null) {
            stmt.bindString(3, disasterEndTime);
        }
 
        String disasterCreateTime = entity.getDisasterCreateTime();
        if (disasterCreateTime != null) {
            stmt.bindString(4, disasterCreateTime);
        }
 
        String personnelId = entity.getPersonnelId();
        if (personnelId != null) {
            stmt.bindString(5, personnelId);
        }
 
        String disasterKindId = entity.getDisasterKindId();
        if (disasterKindId != null) {
            stmt.bindString(6, disasterKindId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; it is nonzero when the
        // query puts other columns before these.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DisasterEntity readEntity(Cursor cursor, int offset) {
        // Every column is tested with isNull first so that a SQL NULL becomes a null field; the
        // argument order must match the Properties ordinals.
        DisasterEntity entity = new DisasterEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // disasterId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // disasterOccurTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // disasterEndTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // disasterCreateTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // personnelId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // disasterKindId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DisasterEntity entity, int offset) {
        // Performs the same column-to-field mapping as the constructor form, but fills an entity
        // that already exists, so the base class can refresh an instance it holds.
        entity.setDisasterId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDisasterOccurTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDisasterEndTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDisasterCreateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPersonnelId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDisasterKindId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DisasterEntity entity, long rowId) {
        // rowId is the value the insert returned, and for an INTEGER PRIMARY KEY it equals
        // DISASTER_ID. An entity inserted with a null id that lands in row 7 therefore ends up
        // with id 7.
        entity.setDisasterId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DisasterEntity entity) {
        // A null entity gives a null key instead of a NullPointerException; an entity that has not
        // been inserted and has no id set also gives null.
        if(entity != null) {
            return entity.getDisasterId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh rows for this entity.
        return true;
    }
    
}
