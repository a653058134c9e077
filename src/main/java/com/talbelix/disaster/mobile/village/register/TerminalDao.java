/*
 * Reads and writes a local SQLite database that SQLiteAssetHelper opens from the app's bundled
 * assets, with two tables: terminal_info_basic holds terminals keyed by compass card or IMEI, and
 * dss_cityortown holds regions identified by ID with display text in OPTIONTEXT. Every method
 * opens the database with getReadableDatabase, runs one query or one batch, reads the cursor, then
 * closes both the cursor and the database before returning. Lookups that return one string keep
 * the value from the last matching row and return "" when nothing matches. Region lookups return a
 * TerminalCode whose name and code lists line up by index.
 */
package com.talbelix.disaster.mobile.village.register;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

public class TerminalDao extends SQLiteAssetHelper {

    /**
     * The file name and version are handed to SQLiteAssetHelper by the constructor, which locates
     * and opens the database through them.
     */
    private static String DATABASE_NAME = "jz_mobile_data.db";
    private static int DATABASE_VERSION = 1;
    /**
     * Reassigned at the start of every method and closed at its end, so it holds no usable handle
     * between calls.
     */
    private SQLiteDatabase db = null;
    private static String TERMINAL_INFO_BASIC = "terminal_info_basic";
    private static String DSS_CITYORTOWN = "dss_cityortown";

    public TerminalDao(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns the raw PROVINCECODE column of the matching terminal, not a region name. If two rows
     * share the card, the second row's value is the one returned.
     */
    public String queryCityNameBybianma(String compasscard) {
        db = getReadableDatabase();
        String QUERY = "SELECT * FROM " + TERMINAL_INFO_BASIC + " where compasscard=?";
        Cursor cursor = db.rawQuery(QUERY, new String[]{String.valueOf(compasscard)});
        String regionName = "";
        while (cursor.moveToNext()) {
            int provincecode = cursor.getColumnIndex("PROVINCECODE");
            regionName = cursor.getString(provincecode);
        }
        cursor.close();
        db.close();
        return regionName;
    }

    public String queryCityName(String compasscard) {
        db = getReadableDatabase();
        // The scalar subquery turns the card into a provincecode, and the outer query finds the
        // region with that id. If no terminal has the card, the subquery yields NULL, the
        // comparison matches nothing and the method returns "". SQLite uses the first subquery row
        // if several terminals match.
        String QUERY = "SELECT * FROM " + DSS_CITYORTOWN + " where id=(SELECT provincecode FROM "
                + TERMINAL_INFO_BASIC + " where compasscard=?)";
        Cursor cursor = db.rawQuery(QUERY, new String[]{String.valueOf(compasscard)});
        String regionName = "";
        while (cursor.moveToNext()) {
            int cityname = cursor.getColumnIndex("OPTIONTEXT");
            regionName = cursor.getString(cityname);
        }
        cursor.close();
        db.close();
        return regionName;
    }

    /**
     * The same provincecode-to-region join as queryCityName, but keyed on IMEI. Every matching
     * region row adds one entry to each list. When nothing matches, both lists are empty rather
     * than null.
     */
    public TerminalCode queryImeiname(String imei) {
        db = getReadableDatabase();
        String QUERY = "SELECT * FROM " + DSS_CITYORTOWN + " where id=(SELECT provincecode FROM "
                + TERMINAL_INFO_BASIC + " where imei=?)";
        Cursor cursor = db.rawQuery(QUERY, new String[]{String.valueOf(imei)});

        TerminalCode terminal = new TerminalCode();
        List<String> regionName = new ArrayList<>();
        List<String> regionCode = new ArrayList<>();
        while (cursor.moveToNext()) {
            int cityname = cursor.getColumnIndex("OPTIONTEXT");
            int cityCode = cursor.getColumnIndex("ID");
            String name = cursor.getString(cityname);
            String code = cursor.getString(cityCode);
            regionName.add(name);
            regionCode.add(code);
        }
        terminal.setName(regionName);
        terminal.setCode(regionCode);
        cursor.close();
        db.close();
        return terminal;
    }

    /**
     * The same join and result shape as queryImeiname, but looked up by compass card.
     */
    public TerminalCode queryCityCode(String compasscard) {
        db = getReadableDatabase();
        String QUERY = "SELECT * FROM " + DSS_CITYORTOWN + " where id=(SELECT provincecode FROM "
                + TERMINAL_INFO_BASIC + " where compasscard=?)";
        Cursor cursor = db.rawQuery(QUERY, new String[]{String.valueOf(compasscard)});

        TerminalCode terminal = new TerminalCode();
        List<String> regionName = new ArrayList<>();
        List<String> regionCode = new ArrayList<>();
        while (cursor.moveToNext()) {
            int cityname = cursor.getColumnIndex("OPTIONTEXT");
            int cityCode = cursor.getColumnIndex("ID");
            String name = cursor.getString(cityname);
            String code = cursor.getString(cityCode);
            regionName.add(name);
            regionCode.add(code);
        }
        terminal.setName(regionName);
        terminal.setCode(regionCode);
        cursor.close();
        db.close();
        return terminal;
    }

    public String queryCompasscard(String compasscard) {
        db = getReadableDatabase();
        // Walks one step up the hierarchy: the subquery gets the parentid of the given card's
        // terminal, and the outer query returns the card of the terminal with that terminal_id,
        // but only if its cardtype is 1. Example: card A has parentid 7 and terminal 7 has
        // cardtype 1 and card B, so the result is B. If terminal 7 has another cardtype, the
        // result is "".
        String QUERY = "SELECT * FROM " + TERMINAL_INFO_BASIC + " where cardtype=1 AND " +
                "terminal_id =(select t.parentid from TERMINAL_INFO_BASIC t where t.compasscard = ?)";
        Cursor cursor = db.rawQuery(QUERY, new String[]{String.valueOf(compasscard)});
        String card = "";
        while (cursor.moveToNext()) {
            int cityname = cursor.getColumnIndex("COMPASSCARD");
            card = cursor.getString(cityname);
        }
        Log.e("SQL_BdCard", card);
        cursor.close();
        db.close();
        return card;
    }

    /**
     * Collects every cardtype-1 card whose provincecode equals the argument. The column index is
     * resolved once before the loop because it is the same for every row.
     */
    public List<String> queryBdFlagPlaneCard(String area) {
        List<String> bdCard = new ArrayList<>();
        db = getReadableDatabase();
        String QUERY = "SELECT * FROM " + TERMINAL_INFO_BASIC + " where provincecode = ? and compasscard is not null and cardtype = 1 ";
        Cursor cursor = db.rawQuery(QUERY, new String[]{String.valueOf(area)});
        int number = cursor.getColumnIndex("COMPASSCARD");
        while (cursor.moveToNext()) {
            bdCard.add(cursor.getString(number));
        }
        cursor.close();
        db.close();
        return bdCard;
    }

    public List<String> queryBdCard(String parentid) {
        List<String> bdCard = new ArrayList<>();
        db = getReadableDatabase();
        // Walks one step down the hierarchy: the argument is compared as a compass card, its
        // terminal_id is looked up, and the cards of all rows whose parentid equals it are
        // returned. Child rows with a NULL card add null entries, because no null filter is
        // applied.
        String QUERY = "SELECT * FROM " + TERMINAL_INFO_BASIC + " where parentid =  (select t.terminal_id from TERMINAL_INFO_BASIC t where t.compasscard = ?)";
        Cursor cursor = db.rawQuery(QUERY, new String[]{String.valueOf(parentid)});
        int number = cursor.getColumnIndex("COMPASSCARD");
        while (cursor.moveToNext()) {
            bdCard.add(cursor.getString(number));
        }
        cursor.close();
        db.close();
        return bdCard;
    }

    /**
     * Upserts each item in terminalUpdate by IMEI. It first checks whether a row with that IMEI
     * exists, then builds all 22 columns and updates or inserts accordingly. The boolean reflects
     * only the last item. Example: three items where the last update touches one row returns true
     * even if an earlier insert returned -1. An empty data list leaves id at 0 and returns false.
     */
    public boolean updateCard(TerminalUpdate terminalUpdate) {
        db = getReadableDatabase();
        Cursor cursor = null;
        // Holds the update count or the insert row id of the most recently processed item.
        long id = 0;
        try {
            for (int i = 0; i < terminalUpdate.getData().size(); i++) {
                String selection = "IMEI = ?";
                String[] selectArgs = {terminalUpdate.getData().get(i).getImei()};
                String[] column = {"IMEI"};
                // Closes the previous item's existence cursor before the new query, so at most one
                // cursor is open during the loop.
                if (cursor != null) {
                    cursor.close();
                }
                cursor = db.query(TERMINAL_INFO_BASIC, column, selection, selectArgs, null, null, null);

                ContentValues initialValues = new ContentValues();

                initialValues.put("TERMINAL_ID", terminalUpdate.getData().get(i).getTerminalId());
                initialValues.put("PARENTID", terminalUpdate.getData().get(i).getParentId());
                initialValues.put("COMPASSCARD", terminalUpdate.getData().get(i).getCompassCard());
                initialValues.put("IMEI", terminalUpdate.getData().get(i).getImei());
                initialValues.put("SERIALNUMBER", terminalUpdate.getData().get(i).getSerialNumber());
                initialValues.put("MULTICASTADDRESS", terminalUpdate.getData().get(i).getMulticastAddress());
                initialValues.put("PROVINCECODE", terminalUpdate.getData().get(i).getProvinceCode());
                initialValues.put("CITYCODE", terminalUpdate.getData().get(i).getCityCode());
                initialValues.put("DISTRICTCODE", terminalUpdate.getData().get(i).getDistrictCode());
                initialValues.put("TOWNSHIPCODE", terminalUpdate.getData().get(i).getTownShipcode());
                initialValues.put("ADDRESS", terminalUpdate.getData().get(i).getAddress());
                initialValues.put("USERNAME", terminalUpdate.getData().get(i).getUserName());
                initialValues.put("TERMINAL_TYPE", terminalUpdate.getData().get(i).getTerminalType());
                initialValues.put("MOBILEMODEL", terminalUpdate.getData().get(i).getMobileModel());
                initialValues.put("APP_ID", terminalUpdate.getData().get(i).getAppId());
                initialValues.put("REALNAME", terminalUpdate.getData().get(i).getRealName());
                initialValues.put("MOBILE", terminalUpdate.getData().get(i).getMobile());
                initialValues.put("PHONE", terminalUpdate.getData().get(i).getPhone());
                initialValues.put("CARDTYPE", terminalUpdate.getData().get(i).getCardType());
                initialValues.put("CREATEDATETIME", terminalUpdate.getData().get(i).getCreateDateTime());
                initialValues.put("UPDATEDATETIME", terminalUpdate.getData().get(i).getUpdateDateTime());
                initialValues.put("DESCR", terminalUpdate.getData().get(i).getDescr());
                // The existence check only needs the row count, which is why the query above
                // selects just the IMEI column.
                if (cursor != null && cursor.getCount() > 0) {
                    //该IMEI的记录已存在则更新
                    long updateCount = db.update(TERMINAL_INFO_BASIC, initialValues, " IMEI = ? ", new String[]{terminalUpdate.getData().get(i).getImei()});
                    id = updateCount;
                } else {
                    // SQLiteDatabase.insert returns -1 on failure. If this is the last item, that
                    // value makes the method return false.
                    long writableInsertId = db.insert(TERMINAL_INFO_BASIC, null, initialValues);
                    id = writableInsertId;
                }
            }
        } catch (Exception e) {
            // Any exception stops the loop. Rows written before it stay written, but the update as
            // a whole has failed and the method returns false.
            e.printStackTrace();
            id = 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // The database is closed whether or not the loop threw, so the next call must open it
            // again.
            db.close();
        }
        Log.e("TAG", "" + id);
        return id > 0;
    }

    public TerminalCode queryProvince() {
        db = getReadableDatabase();
        // Takes no arguments: lists every region with leves equal to 2 except the single excluded
        // id, in the order SQLite returns them.
        String QUERY = "SELECT * FROM " + DSS_CITYORTOWN + " where leves=2 and id<>'880000000000'";
        Cursor cursor = db.rawQuery(QUERY, null);
        TerminalCode terminal = new TerminalCode();
        List<String> regionName = new ArrayList<>();
        List<String> regionCode = new ArrayList<>();
        while (cursor.moveToNext()) {
            int cityname = cursor.getColumnIndex("OPTIONTEXT");
            int cityCode = cursor.getColumnIndex("ID");
            String name = cursor.getString(cityname);
            String code = cursor.getString(cityCode);
            regionName.add(name);
            regionCode.add(code);
        }
        terminal.setName(regionName);
        terminal.setCode(regionCode);
        cursor.close();
        db.close();
        return terminal;
    }

    public List<String> queryBdData(String data) {
        List<String> bdCard = new ArrayList<>();
        db = getReadableDatabase();
        // The same value is bound to both placeholders, so a row matches when either its card or
        // its realname equals the input.
        String sql = "SELECT * FROM " + TERMINAL_INFO_BASIC + " where compasscard = ? or realname= ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(data), String.valueOf(data)});
        int number = cursor.getColumnIndex("COMPASSCARD");
        while (cursor.moveToNext()) {
            bdCard.add(cursor.getString(number));
        }
        cursor.close();
        db.close();
        return bdCard;
    }

    public String queryBdImeiData(String bdCard, String imei) {
        db = getReadableDatabase();
        // A row matches on either the card or the IMEI, so two different terminals can both match.
        // The loop then returns the TERMINAL_TYPE of whichever row SQLite returns last, and ""
        // when none match.
        String sql = "SELECT * FROM " + TERMINAL_INFO_BASIC + " where compasscard = ? or imei= ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(bdCard), String.valueOf(imei)});
        int number = cursor.getColumnIndex("TERMINAL_TYPE");
        String type = "";
        while (cursor.moveToNext()) {
            type = cursor.getString(number);
        }
        cursor.close();
        db.close();
        return type;
    }


    public TerminalCode queryRegion(String SecondCompassCard) {
        db = getReadableDatabase();
        // Returns the child regions whose prentid column equals the argument, one name/code pair
        // per row. Both lists are empty when the argument has no children.
        String QUERY = "SELECT * FROM " + DSS_CITYORTOWN + " where prentid = ?";
        Cursor cursor = db.rawQuery(QUERY, new String[]{String.valueOf(SecondCompassCard)});
        TerminalCode terminal = new TerminalCode();
        List<String> regionName = new ArrayList<>();
        List<String> regionCode = new ArrayList<>();
        while (cursor.moveToNext()) {
            int name = cursor.getColumnIndex("OPTIONTEXT");
            int mcode = cursor.getColumnIndex("ID");
            String cityname = cursor.getString(name);
            String cityCode = cursor.getString(mcode);
            regionName.add(cityname);
            regionCode.add(cityCode);
        }
        terminal.setName(regionName);
        terminal.setCode(regionCode);
        cursor.close();
        db.close();
        return terminal;
    }

    //查询最新的updateDateTime
    public String queryUpdateTime() {
        db = getReadableDatabase();
        // The descending order with limit 1 leaves at most one row, the one with the largest
        // updatedatetime under SQLite's comparison of the stored values. An empty table returns
        // "".
        String QUERY = "select * from TERMINAL_INFO_BASIC order by updatedatetime desc limit 1";
        Cursor cursor = db.rawQuery(QUERY, null);
        String updateTime = "";
        while (cursor.moveToNext()) {
            int provincecode = cursor.getColumnIndex("UPDATEDATETIME");
            updateTime = cursor.getString(provincecode);
        }
        Log.e("TAG", updateTime);
        cursor.close();
        db.close();
        return updateTime;
    }
}
