/*
 * Stores device location fixes in the SQLite table Location and reads them back as arrays of maps.
 * toValues3 writes each LocationRecord field as text with SYNC set to "0", and insert3 adds the
 * row. The two synchronized queries fetch either the unsynced rows or every row, pass the cursor
 * to parseCursor, and close it afterwards. parseCursor turns the text columns back into numbers
 * and a millisecond time.
 */
package tdh.ifm.android.imatch.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import tdh.ifm.android.common.AppLogger;
import tdh.ifm.android.imatch.app.location.LocationRecord;

/**
 * 当前模块：定位数据
 */
public class LocationDao extends BaseDao{

    public LocationDao(Context context) {
        super(context);
    }

    /**
     * Turns query rows into one map per row, or returns the caller's options map instead of any
     * rows. The cursor is read from its current position and is not closed here; callers close it.
     */
    public static Map[] parseCursor(Map options, Cursor cursor) {
        Map[] all;

        int len = 0;
        if (options != null) {
            len++;
        }
        if (cursor != null) {
            len += cursor.getCount();
        }

        all = new Map[len];
        Map<String, Object> item;
        // Rows are read only when options is null. Numeric columns are stored as text, so each is
        // parsed. A missing column or an unparsable value throws, and the whole row is skipped
        // after logging.
        if (len > 0 && options == null) {
            int index = 0;
            while (cursor.moveToNext()) {
                try {
                    item = new HashMap<>();
                    item.put("coortype", cursor.getString(cursor.getColumnIndex("coortype")));
                    item.put("latitude", Double.parseDouble(cursor.getString(cursor.getColumnIndex("latitude"))));
                    item.put("longitude", Double.parseDouble(cursor.getString(cursor.getColumnIndex("longitude"))));
                    item.put("speed", Double.parseDouble(cursor.getString(cursor.getColumnIndex("speed"))));
                    item.put("accuracy", Integer.parseInt(cursor.getString(cursor.getColumnIndex("accuracy"))));
                    item.put("altitude", Double.parseDouble(cursor.getString(cursor.getColumnIndex("altitude"))));
                    item.put("loctype", Integer.parseInt(cursor.getString(cursor.getColumnIndex("loctype"))));
                    item.put("networkType", cursor.getString(cursor.getColumnIndex("networktype")));
                    item.put("province", cursor.getString(cursor.getColumnIndex("province")));
                    item.put("city", cursor.getString(cursor.getColumnIndex("city")));
                    item.put("citycode", cursor.getString(cursor.getColumnIndex("citycode")));
                    item.put("district", cursor.getString(cursor.getColumnIndex("district")));
                    item.put("address", cursor.getString(cursor.getColumnIndex("address")));
                    // enter_time is parsed with the Date(String) constructor and kept as epoch
                    // milliseconds, not as the stored text.
                    item.put("enter_time", new Date(cursor.getString(cursor.getColumnIndex("enter_time"))).getTime());
                    all[index++] = item;
                } catch (Exception e) {
                    AppLogger.debug(e.getMessage());
                }
            }
            // Skipped rows leave unused slots at the end, so the array is trimmed. With 5 rows of
            // which 1 fails, index ends at 4 and a length-4 copy is returned.
            if (index < len) {
                all = Arrays.copyOf(all, index);
            }
        } else if (len > 0 && options != null) {
            all[0] = options;
        }

        return all;
    }

    /**
     * Every value is stored as a string. The + "" concatenation turns a null getter result into
     * the text "null", while DISTRICT, ADDRESS and NETWORKTYPE are put as returned.
     */
    private ContentValues toValues3(LocationRecord loc) {
        ContentValues values;
        values = new ContentValues();
        values.put("ENTER_TIME", loc.getEnterTime() + "");
        values.put("LAST_TIME", loc.getLastTime() + "");
        values.put("PROVIDER", loc.getProvince() + "");
        values.put("LONGITUDE", loc.getLongitude() + "");
        values.put("LATITUDE", loc.getLatitude() + "");
        values.put("ALTITUDE", loc.getAltitude() + "");
        values.put("ACCURACY", loc.getAccuracy() + "");
        values.put("SPEED", loc.getSpeed() + "");
        values.put("BEARING", loc.getBearing() + "");
        values.put("DENSITY", loc.getDensity() + "");
        values.put("DISTANCE", loc.getDistance() + "");
        values.put("CONSECUTIVE", loc.getConsecutive() + "");
        values.put("COORTYPE", loc.getCoorType() + "");
        values.put("LOCTYPE", loc.getLocType() + "");
        values.put("PROVINCE", loc.getProvince() + "");
        values.put("CITY", loc.getCity() + "");
        values.put("CITYCODE", loc.getCityCode() + "");
        values.put("DISTRICT", loc.getDistrict());
        values.put("ADDRESS", loc.getAddress());
        // New rows start unsynced, which is what makes them match queryUnsynced.
        values.put("SYNC", "0");
        values.put("NETWORKTYPE", loc.getNetworkType());

        return values;
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert reports an error.
     */
    public long insert3(LocationRecord location) {

            SQLiteDatabase db = getDatabase();
            return db.insert("Location", null, toValues3(location));
    }

    /**
     * Returns parsed rows whose sync column is not "1". It returns null if no open database can be
     * obtained or the query yields no cursor. A non-null options replaces the rows in the result.
     */
    public synchronized Map[] queryUnsynced(Map options) {
        Map[] all = null;
        SQLiteDatabase db = getDatabase();
        AppLogger.debug("query***************:" + (db == null ? "null***" : db.isOpen()));
        // If the DAO's own handle is missing or closed, a readable handle is taken from the
        // DatabaseHelper singleton instead.
        if (db == null || !db.isOpen()) {
            db = DatabaseHelper.getInstance().getReadableDatabase();
        }
        if (db != null && db.isOpen()) {
                Cursor cursor = db.query("Location", null, " sync != ?", new String[]{"1"}, null, null, null);
                if (cursor == null) {
                    return null;
                }
                AppLogger.debug("cursor***************:" + cursor.toString());
                all = parseCursor(options, cursor);
                cursor.close();
        }
        return all;
    }

    /**
     * Returns every Location row, unfiltered and parsed without options. The database fallback and
     * the null results work as in queryUnsynced.
     */
    public synchronized Map[] ensureOpen() {
        Map[] all = null;
        SQLiteDatabase db = getDatabase();
        AppLogger.debug("query***************:" + (db == null ? "null***" : db.isOpen()));
        if (db == null || !db.isOpen()) {
            db = DatabaseHelper.getInstance().getReadableDatabase();
        }
        if (db != null && db.isOpen()) {
                Cursor cursor = db.query("Location", null, null, null, null, null, null);
                if (cursor == null) {
                    return null;
                }
                AppLogger.debug("cursor***************:" + cursor.toString());
                all = parseCursor(null, cursor);
                cursor.close();
        }
        return all;
    }
}
