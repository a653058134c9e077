/*
 * Maps PersonnelEntity objects to the SQLite "Personnel" table, keyed by a text PERSONNEL_ID that
 * the caller supplies. It also offers deep loading, which joins each row to its Regionalism row.
 * Plain loads go through the AbstractDao base class, which calls bindValues, readKey and
 * readEntity. Deep loads run one SELECT that lists all Personnel columns followed by all
 * Regionalism columns; the Personnel part is read at offset 0, and the rest, starting at the
 * Personnel column count, is handed to the Regionalism DAO. The deep path and attachEntity both
 * use the DaoSession, which only the two-argument constructor stores.
 */
package com.talbelix.disaster.mobile.village.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.talbelix.disaster.mobile.village.entity.PersonnelEntity;
import com.talbelix.disaster.mobile.village.entity.RegionalismEntity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table "Personnel".
*/
public class PersonnelEntityDao extends AbstractDao<PersonnelEntity, String> {

    public static final String TABLENAME = "Personnel";

    /**
     * Properties of entity PersonnelEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal doubles as a cursor offset and, plus one, as a bind index; only PersonnelId
         * is the primary key.
         */
        public final static Property PersonnelId = new Property(0, String.class, "personnelId", true, "PERSONNEL_ID");
        public final static Property PersonnelAccount = new Property(1, String.class, "personnelAccount", false, "PERSONNEL_ACCOUNT");
        public final static Property PersonnelPassword = new Property(2, String.class, "personnelPassword", false, "PERSONNEL_PASSWORD");
        public final static Property PersonnelName = new Property(3, String.class, "personnelName", false, "PERSONNEL_NAME");
        public final static Property PersonnelAddress = new Property(4, String.class, "personnelAddress", false, "PERSONNEL_ADDRESS");
        public final static Property PersonnelCellphone = new Property(5, String.class, "personnelCellphone", false, "PERSONNEL_CELLPHONE");
        public final static Property PersonnelTelephone = new Property(6, String.class, "personnelTelephone", false, "PERSONNEL_TELEPHONE");
        public final static Property PersonnelRegisteTime = new Property(7, String.class, "personnelRegisteTime", false, "PERSONNEL_REGISTE_TIME");
        public final static Property PersonnelUpdateTime = new Property(8, String.class, "personnelUpdateTime", false, "PERSONNEL_UPDATE_TIME");
        public final static Property RegionalismId = new Property(9, String.class, "regionalismId", false, "REGIONALISM_ID");
    };

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and getSelectDeep and loadCurrentDeep then dereference null.
     */
    private DaoSession daoSession;


    public PersonnelEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PersonnelEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PERSONNEL_ID is TEXT PRIMARY KEY NOT NULL with no autoincrement, so each insert needs an
        // id already set on the entity. A null id leaves parameter 1 unbound, and the NOT NULL
        // constraint rejects the row.
        db.execSQL("CREATE TABLE " + constraint + "'Personnel' (" + //
                "'PERSONNEL_ID' TEXT PRIMARY KEY NOT NULL ," + // 0: personnelId
                "'PERSONNEL_ACCOUNT' TEXT," + // 1: personnelAccount
                "'PERSONNEL_PASSWORD' TEXT," + // 2: personnelPassword
                "'PERSONNEL_NAME' TEXT," + // 3: personnelName
                "'PERSONNEL_ADDRESS' TEXT," + // 4: personnelAddress
                "'PERSONNEL_CELLPHONE' TEXT," + // 5: personnelCellphone
                "'PERSONNEL_TELEPHONE' TEXT," + // 6: personnelTelephone
                "'PERSONNEL_REGISTE_TIME' TEXT," + // 7: personnelRegisteTime
                "'PERSONNEL_UPDATE_TIME' TEXT," + // 8: personnelUpdateTime
                "'REGIONALISM_ID' TEXT);"); // 9: regionalismId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, execSQL fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'Personnel'";
        db.execSQL(sql);
    }

    public static void upgradeTable(SQLiteDatabase db) {}

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PersonnelEntity entity) {
        // Clearing first makes every null field below reach SQLite as NULL instead of a value
        // bound for a previous entity.
        stmt.clearBindings();
 
        // Bind positions run from 1 to 10, each one more than the matching Properties ordinal.
        String personnelId = entity.getPersonnelId();
        if (personnelId != null) {
            stmt.bindString(1, personnelId);
        }
 
        String personnelAccount = entity.getPersonnelAccount();
        if (personnelAccount != null) {
            stmt.bindString(2, personnelAccount);
        }
 
        String personnelPassword = entity.getPersonnelPassword();
        if (personnelPassword != null) {
            stmt.bindString(3, personnelPassword);
        }
 
        String personnelName = entity.getPersonnelName();
        if (personnelName != null) {
            stmt.bindString(4, personnelName);
        }
 
        String personnelAddress = entity.getPersonnelAddress();
        if (personnelAddress != null) {
            stmt.bindString(5, personnelAddress);
        }
 
        String personnelCellphone = entity.getPersonnelCellphone();
        if (personnelCellphone != null) {
            stmt.bindString(6, personnelCellphone);
        }
 
        String personnelTelephone = entity.getPersonnelTelephone();
        if (personnelTelephone != null) {
            stmt.bindString(7, personnelTelephone);
        }
 
        String personnelRegisteTime = entity.getPersonnelRegisteTime();
        if (personnelRegisteTime != null) {
            stmt.bindString(8, personnelRegisteTime);
        }
 
        String personnelUpdateTime = entity.getPersonnelUpdateTime();
        if (personnelUpdateTime != null) {
            stmt.bindString(9, personnelUpdateTime);
        }
 
        String regionalismId = entity.getRegionalismId();
        if (regionalismId != null) {
            stmt.bindString(10, regionalismId);
        }
    }

    @Override
    protected void attachEntity(PersonnelEntity entity) {
        // The base class does its own attach work first; then the entity receives this DAO's
        // session, which is null if the one-argument constructor was used.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read as text at the entity's starting offset, matching the String key type of
        // this DAO.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PersonnelEntity readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull so a SQL NULL becomes a null field; the argument
        // order follows the Properties ordinals 0 to 9.
        PersonnelEntity entity = new PersonnelEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // personnelId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // personnelAccount
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // personnelPassword
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // personnelName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // personnelAddress
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // personnelCellphone
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // personnelTelephone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // personnelRegisteTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // personnelUpdateTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // regionalismId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PersonnelEntity entity, int offset) {
        // Uses the same mapping as the constructor form but writes into an existing instance,
        // which lets the base class refresh an entity in place.
        entity.setPersonnelId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPersonnelAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPersonnelPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPersonnelName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPersonnelAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPersonnelCellphone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPersonnelTelephone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPersonnelRegisteTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPersonnelUpdateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRegionalismId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(PersonnelEntity entity, long rowId) {
        // rowId is ignored because SQLite's rowid is not this table's key; the key is the text id
        // the entity already carries.
        return entity.getPersonnelId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PersonnelEntity entity) {
        // A null entity gives a null key rather than a NullPointerException.
        if(entity != null) {
            return entity.getPersonnelId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Stays null until the first deep query, then caches the shared SELECT ... FROM ... LEFT JOIN
     * prefix for every later deep query.
     */
    private String selectDeep;
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            // Personnel columns get alias T and come first, followed by Regionalism columns under
            // T0. loadCurrentDeep depends on this order to find where the Regionalism columns
            // start.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getRegionalismEntityDao().getAllColumns());
            builder.append(" FROM Personnel T");
            // A LEFT JOIN keeps Personnel rows whose REGIONALISM_ID is null or matches no
            // Regionalism row; in those rows every T0 column comes back NULL.
            builder.append(" LEFT JOIN Regionalism T0 ON T.'REGIONALISM_ID'=T0.'REGIONALISM_ID'");
            // The trailing space lets loadDeep and queryDeep append their WHERE text directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected PersonnelEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        // The Personnel part is read from offset 0. lock goes unchanged to the base class:
        // loadDeep passes true, and loadAllDeepFromCursor passes false because it already holds
        // the identity scope lock for the whole loop.
        PersonnelEntity entity = loadCurrent(cursor, 0, lock);
        // Personnel has 10 columns, so the Regionalism columns start at cursor index 10.
        int offset = getAllColumns().length;

        RegionalismEntity regionalism = loadCurrentOther(daoSession.getRegionalismEntityDao(), cursor, offset);
        entity.setRegionalism(regionalism);

        return entity;    
    }
 
    /**
     * Returns null for a null key or when no row matches, and throws IllegalStateException when
     * more than one row matches.
     */
    public PersonnelEntity loadDeep(Long key) {
        // This base-class check runs before a WHERE clause is built over the primary key columns.
        assertSinglePk();
        if (key == null) {
            return null;
        }
    
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test with a ? placeholder under alias T for each primary key column,
        // which here is PERSONNEL_ID.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is bound as its decimal text, so key 42 matches a PERSONNEL_ID of "42".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // If moveToFirst returns false there is no match. If the first row is not also the
            // last, at least two rows matched.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            // The finally block closes the cursor on every path, including the early null return
            // and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new PersonnelEntity objects. */
    public List<PersonnelEntity> loadAllDeepFromCursor(Cursor cursor) {
        // The row count presizes the list and reserves identity scope room; an empty cursor skips
        // the loop and returns an empty list.
        int count = cursor.getCount();
        List<PersonnelEntity> list = new ArrayList<PersonnelEntity>(count);
        
        if (cursor.moveToFirst()) {
            // identityScope is null when no identity scope is in use. Otherwise one lock is held
            // across all rows, which is why each row is loaded with lock set to false.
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
    
    /**
     * Closes the cursor even if reading a row throws, so callers must not use the cursor
     * afterwards.
     */
    protected List<PersonnelEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<PersonnelEntity> queryDeep(String where, String... selectionArg) {
        // where is appended verbatim after the join prefix, so it must begin with WHERE (or be
        // empty) and use the T and T0 aliases, for example "WHERE T.'PERSONNEL_NAME'=?".
        // selectionArg fills the ? marks in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
