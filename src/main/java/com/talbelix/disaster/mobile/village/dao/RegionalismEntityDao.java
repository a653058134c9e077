/*
 * Maps RegionalismEntity objects to the Regionalism table, keyed by a text id that the caller
 * supplies rather than a generated number, so updateKeyAfterInsert just returns the id the entity
 * already holds. All twelve columns are TEXT: the record's own code and name, a parent code, and
 * name/code pairs at province, city, county and town level. AbstractDao drives the mapping through
 * bindValues for writes and readKey/readEntity for reads, all tied to the ordinals in Properties.
 */
package com.talbelix.disaster.mobile.village.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talbelix.disaster.mobile.village.entity.RegionalismEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;


/** 
 * DAO for table Regionalism.
*/
public class RegionalismEntityDao extends AbstractDao<RegionalismEntity, String> {

    /**
     * The same name appears, quoted, in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "Regionalism";

    /**
     * Properties of entity RegionalismEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n binds at n+1 and reads at offset+n, so TownCode (11) is bound at 12 and read
         * at offset+11. The order here, in createTable, in bindValues and in both readEntity
         * methods must stay identical.
         */
        public final static Property RegionalismId = new Property(0, String.class, "regionalismId", true, "REGIONALISM_ID");
        public final static Property RegionalismCode = new Property(1, String.class, "regionalismCode", false, "REGIONALISM_CODE");
        public final static Property RegionalismName = new Property(2, String.class, "regionalismName", false, "REGIONALISM_NAME");
        public final static Property ParentRegionalismCode = new Property(3, String.class, "parentRegionalismCode", false, "PARENT_REGIONALISM_CODE");
        public final static Property ProvinceName = new Property(4, String.class, "provinceName", false, "PROVINCE_NAME");
        public final static Property ProvinceCode = new Property(5, String.class, "provinceCode", false, "PROVINCE_CODE");
        public final static Property CityName = new Property(6, String.class, "cityName", false, "CITY_NAME");
        public final static Property CityCode = new Property(7, String.class, "cityCode", false, "CITY_CODE");
        public final static Property CountyName = new Property(8, String.class, "countyName", false, "COUNTY_NAME");
        public final static Property CountyCode = new Property(9, String.class, "countyCode", false, "COUNTY_CODE");
        public final static Property TownName = new Property(10, String.class, "townName", false, "TOWN_NAME");
        public final static Property TownCode = new Property(11, String.class, "townCode", false, "TOWN_CODE");
    };


    public RegionalismEntityDao(DaoConfig config) {
        super(config);
    }
    
    public RegionalismEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key is TEXT NOT NULL with no AUTOINCREMENT, so SQLite never makes one up; every row
        // needs its id set before insert.
        db.execSQL("CREATE TABLE " + constraint + "'Regionalism' (" + //
                "'REGIONALISM_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: regionalismId
                "'REGIONALISM_CODE' TEXT," + // 1: regionalismCode
                "'REGIONALISM_NAME' TEXT," + // 2: regionalismName
                "'PARENT_REGIONALISM_CODE' TEXT," + // 3: parentRegionalismCode
                "'PROVINCE_NAME' TEXT," + // 4: provinceName
                "'PROVINCE_CODE' TEXT," + // 5: provinceCode
                "'CITY_NAME' TEXT," + // 6: cityName
                "'CITY_CODE' TEXT," + // 7: cityCode
                "'COUNTY_NAME' TEXT," + // 8: countyName
                "'COUNTY_CODE' TEXT," + // 9: countyCode
                "'TOWN_NAME' TEXT," + // 10: townName
                "'TOWN_CODE' TEXT);"); // 11: townCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Regionalism'";
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        db.execSQL(sql);
    }

    public static void upgradeTable(SQLiteDatabase db) {}

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RegionalismEntity entity) {
        // Cleared first because null fields below are skipped; each skipped position is then NULL
        // rather than a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        String regionalismId = entity.getRegionalismId();
        // A null id leaves position 1 NULL, which the NOT NULL key column rejects, so an insert
        // fails unless the id is set.
        if (regionalismId != null) {
            stmt.bindString(1, regionalismId);
        }
 
        String regionalismCode = entity.getRegionalismCode();
        if (regionalismCode != null) {
            stmt.bindString(2, regionalismCode);
        }
 
        String regionalismName = entity.getRegionalismName();
        if (regionalismName != null) {
            stmt.bindString(3, regionalismName);
        }
 
        String parentRegionalismCode = entity.getParentRegionalismCode();
        if (parentRegionalismCode != null) {
            // The parent code is stored as plain text; nothing here checks that a row with that
            // code exists.
            stmt.bindString(4, parentRegionalismCode);
        }
 
        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            // From here, province, city, county and town each take a name and then a code, filling
            // positions 5 to 12.
            stmt.bindString(5, provinceName);
        }
 
        String provinceCode = entity.getProvinceCode();
        if (provinceCode != null) {
            stmt.bindString(6, provinceCode);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(7, cityName);
        }
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(8, cityCode);
        }
 
        String countyName = entity.getCountyName();
        if (countyName != null) {
            stmt.bindString(9, countyName);
        }
 
        String countyCode = entity.getCountyCode();
        if (countyCode != null) {
            stmt.bindString(10, countyCode);
        }
 
        String townName = entity.getTownName();
        if (townName != null) {
            stmt.bindString(11, townName);
        }
 
        String townCode = entity.getTownCode();
        if (townCode != null) {
            // townCode, ordinal 11, takes the last position, 12, matching the twelfth column in
            // createTable.
            stmt.bindString(12, townCode);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is a String here, read with getString; a NULL key cell gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RegionalismEntity readEntity(Cursor cursor, int offset) {
        // Twelve getString reads at offset+0 through offset+11. The isNull checks keep NULL cells
        // as null, so an empty string and a missing value stay distinct.
        RegionalismEntity entity = new RegionalismEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // regionalismId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // regionalismCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // regionalismName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // parentRegionalismCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // provinceName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // provinceCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cityName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cityCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // countyName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // countyCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // townName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // townCode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RegionalismEntity entity, int offset) {
        // Refills an existing instance from the same twelve positions as the constructor form;
        // both readers need the same order.
        entity.setRegionalismId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRegionalismCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRegionalismName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentRegionalismCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProvinceName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setProvinceCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCityName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCityCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCountyName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCountyCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTownName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTownCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(RegionalismEntity entity, long rowId) {
        // The SQLite rowId is not used: with a text primary key, the row's key is the id the
        // entity was inserted with.
        return entity.getRegionalismId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(RegionalismEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getRegionalismId();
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
