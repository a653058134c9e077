/*
 * Maps ReportDataEntity objects to the ReportData table, which has nineteen columns: an
 * AUTOINCREMENT integer id, an update time kept as TEXT, and seventeen TEXT columns named A008 to
 * A043 whose numbering skips values. AbstractDao writes rows through bindValues and reads them
 * through readKey and the two readEntity methods, all tied to the ordinals in Properties. The id
 * SQLite assigns on insert is copied back by updateKeyAfterInsert.
 */
package com.talbelix.disaster.mobile.village.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talbelix.disaster.mobile.village.entity.ReportDataEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;


/** 
 * DAO for table ReportData.
*/
public class ReportDataEntityDao extends AbstractDao<ReportDataEntity, Long> {

    /**
     * The name used, quoted, in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "ReportData";

    /**
     * Properties of entity ReportDataEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals run from 0 to 18 with no gaps, even though the A column names skip numbers. For
         * example, A012 is ordinal 5, so it is bound at 6 and read at offset+5. Adding a column
         * means renumbering every later entry here and in createTable, bindValues and both
         * readEntity methods.
         */
        public final static Property ReportDataId = new Property(0, Long.class, "reportDataId", true, "REPORT_DATA_ID");
        /**
         * updateTime is typed String and stored as TEXT; no format is enforced anywhere in this
         * class.
         */
        public final static Property UpdateTime = new Property(1, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property A008 = new Property(2, String.class, "a008", false, "A008");
        public final static Property A009 = new Property(3, String.class, "a009", false, "A009");
        public final static Property A010 = new Property(4, String.class, "a010", false, "A010");
        public final static Property A012 = new Property(5, String.class, "a012", false, "A012");
        public final static Property A015 = new Property(6, String.class, "a015", false, "A015");
        public final static Property A017 = new Property(7, String.class, "a017", false, "A017");
        public final static Property A018 = new Property(8, String.class, "a018", false, "A018");
        public final static Property A019 = new Property(9, String.class, "a019", false, "A019");
        public final static Property A020 = new Property(10, String.class, "a020", false, "A020");
        public final static Property A021 = new Property(11, String.class, "a021", false, "A021");
        public final static Property A022 = new Property(12, String.class, "a022", false, "A022");
        public final static Property A023 = new Property(13, String.class, "a023", false, "A023");
        public final static Property A026 = new Property(14, String.class, "a026", false, "A026");
        public final static Property A030 = new Property(15, String.class, "a030", false, "A030");
        public final static Property A034 = new Property(16, String.class, "a034", false, "A034");
        public final static Property A038 = new Property(17, String.class, "a038", false, "A038");
        public final static Property A043 = new Property(18, String.class, "a043", false, "A043");
    };


    public ReportDataEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ReportDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS 'ReportData'", so
        // re-running it on an existing schema does nothing.
        db.execSQL("CREATE TABLE " + constraint + "'ReportData' (" + //
                "'REPORT_DATA_ID' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: reportDataId
                "'UPDATE_TIME' TEXT," + // 1: updateTime
                "'A008' TEXT," + // 2: a008
                "'A009' TEXT," + // 3: a009
                "'A010' TEXT," + // 4: a010
                "'A012' TEXT," + // 5: a012
                "'A015' TEXT," + // 6: a015
                "'A017' TEXT," + // 7: a017
                "'A018' TEXT," + // 8: a018
                "'A019' TEXT," + // 9: a019
                "'A020' TEXT," + // 10: a020
                "'A021' TEXT," + // 11: a021
                "'A022' TEXT," + // 12: a022
                "'A023' TEXT," + // 13: a023
                "'A026' TEXT," + // 14: a026
                "'A030' TEXT," + // 15: a030
                "'A034' TEXT," + // 16: a034
                "'A038' TEXT," + // 17: a038
                "'A043' TEXT);"); // 18: a043
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false the drop fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ReportData'";
        db.execSQL(sql);
    }

    public static void upgradeTable(SQLiteDatabase db) {}

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ReportDataEntity entity) {
        // Null fields are skipped below, so clearing first ensures each skipped position is NULL
        // rather than a value left bound for a previous entity on the same statement.
        stmt.clearBindings();
 
        Long reportDataId = entity.getReportDataId();
        // A null id leaves position 1 NULL, so SQLite assigns the next AUTOINCREMENT key; a
        // non-null id is written as given.
        if (reportDataId != null) {
            stmt.bindLong(1, reportDataId);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            // Stored exactly as the entity holds it; no parsing or formatting happens here.
            stmt.bindString(2, updateTime);
        }
 
        String a008 = entity.getA008();
        if (a008 != null) {
            // Positions run one ahead of ordinals: a008 has ordinal 2 and binds at 3, and each
            // later field follows the same +1 rule.
            stmt.bindString(3, a008);
        }
 
        String a009 = entity.getA009();
        if (a009 != null) {
            stmt.bindString(4, a009);
        }
 
        String a010 = entity.getA010();
        if (a010 != null) {
            stmt.bindString(5, a010);
        }
 
        String a012 = entity.getA012();
        if (a012 != null) {
            stmt.bindString(6, a012);
        }
 
        String a015 = entity.getA015();
        if (a015 != null) {
            stmt.bindString(7, a015);
        }
 
        String a017 = entity.getA017();
        if (a017 != null) {
            stmt.bindString(8, a017);
        }
 
        String a018 = entity.getA018();
        if (a018 != null) {
            stmt.bindString(9, a018);
        }
 
        String a019 = entity.getA019();
        if (a019 != null) {
            stmt.bindString(10, a019);
        }
 
        String a020 = entity.getA020();
        if (a020 != null) {
            stmt.bindString(11, a020);
        }
 
        String a021 = entity.getA021();
        if (a021 != null) {
            stmt.bindString(12, a021);
        }
 
        String a022 = entity.getA022();
        if (a022 != null) {
            stmt.bindString(13, a022);
        }
 
        String a023 = entity.getA023();
        if (a023 != null) {
            // a023 (ordinal 13) binds at 14 and a026 below binds at 15, so the skipped name
            // numbers leave no gaps in the positions.
            stmt.bindString(14, a023);
        }
 
        String a026 = entity.getA026();
        if (a026 != null) {
            stmt.bindString(15, a026);
        }
 
        String a030 = entity.getA030();
        if (a030 != null) {
            stmt.bindString(16, a030);
        }
 
        String a034 = entity.getA034();
        if (a034 != null) {
            stmt.bindString(17, a034);
        }
 
        String a038 = entity.getA038();
        if (a038 != null) {
            stmt.bindString(18, a038);
        }
 
        String a043 = entity.getA043();
        if (a043 != null) {
            // a043, ordinal 18, takes the last position, 19, matching the nineteenth column in
            // createTable.
            stmt.bindString(19, a043);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at offset, as a Long, so the key is known without building the
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ReportDataEntity readEntity(Cursor cursor, int offset) {
        // The constructor takes all nineteen values in ordinal order. The isNull checks keep NULL
        // cells as null, so a missing text value is not confused with an empty string.
        ReportDataEntity entity = new ReportDataEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // reportDataId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // updateTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // a008
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // a009
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // a010
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // a012
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // a015
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // a017
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // a018
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // a019
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // a020
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // a021
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // a022
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // a023
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // a026
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // a030
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // a034
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // a038
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // a043
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ReportDataEntity entity, int offset) {
        // Sets the same nineteen positions one by one on an existing instance; the two readers
        // must list the columns in the same order.
        entity.setReportDataId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUpdateTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // a008 is read at offset+2, after the id at offset+0 and updateTime at offset+1.
        entity.setA008(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setA009(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setA010(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setA012(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setA015(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setA017(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setA018(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setA019(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setA020(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setA021(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setA022(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setA023(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setA026(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setA030(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setA034(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setA038(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // a043 at offset+18 is the last column, so one entity occupies cursor columns offset
        // through offset+18.
        entity.setA043(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ReportDataEntity entity, long rowId) {
        // rowId is the id SQLite just assigned; writing it back gives the entity its key for later
        // update or delete calls.
        entity.setReportDataId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ReportDataEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getReportDataId();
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
