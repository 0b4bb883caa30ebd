/*
 * Keeps saved locations in a private SQLite database, one row per location keyed by a text id,
 * with title, latitude, longitude and address as text plus a byte blob. getInstance opens the
 * database once and parks the handle in static fields that every other method reads. add creates
 * the table on first use through dropTable, and then the add, update, delete and read methods work
 * on that one table. close clears both static fields, so the next getInstance call reopens the
 * file.
 */
package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;
import android.util.Log;

import java.util.ArrayList;

import zbr.hetanshsofttech.angularcameratwentycameralocationdatetime.models.SavedLocation;

public class LocationsDB {

    /**
     * instance and database are set together in getInstance and cleared together in close; the
     * null guards in add, getLocations, dropTable and deleteSingleRow test both.
     */
    private static LocationsDB instance;
    private final Context context;
    public static final String DATABASE = "SavedLocations.db";
    public static final String TABLE_NAME = "entries";
    private static final String TAG = LocationsDB.class.getName();
    private static SQLiteDatabase database;
    /**
     * This is the tail of the CREATE TABLE statement; dropTable puts the id primary key in front
     * of it, giving column order id, title, latitude, longitude, address, bytes, which
     * getLocations reads by position 0 to 5.
     */
    private static final String SQL_ENTRIES =
            FeedEntry.COLUMN_TITLE + " TEXT, " +
                    FeedEntry.COLUMN_LATITUDE + " TEXT, " +
                    FeedEntry.COLUMN_LONGITUDE + " TEXT, " +
                    FeedEntry.COLUMN_ADDRESS + " TEXT, " +
                    FeedEntry.COLUMN_BYTES + " BLOB);";

    public LocationsDB(Context ctx) {
        this.context = ctx;
    }

    /**
     * Only the first call's context is kept and used to open the file; later calls return that
     * same instance whatever ctx they pass.
     */
    public static LocationsDB getInstance(Context ctx) {
        if (instance == null) {
            instance = new LocationsDB(ctx);
            database = ctx.openOrCreateDatabase(DATABASE, Context.MODE_PRIVATE, null);

        }
        return instance;
    }

    /**
     * Null fields are stored as an empty string or a zero-length byte array, so rows read back by
     * getLocations hold "" rather than null for them.
     */
    private ContentValues addValues(SavedLocation location) {
        ContentValues cv = new ContentValues();
        cv.put(FeedEntry.COLUMN_ID, location.id != null ? location.id : "");
        cv.put(FeedEntry.COLUMN_TITLE, location.title != null ? location.title : "");
        cv.put(FeedEntry.COLUMN_LATITUDE, location.latitude != null ? location.latitude : "");
        cv.put(FeedEntry.COLUMN_LONGITUDE, location.longitude != null ? location.longitude : "");
        cv.put(FeedEntry.COLUMN_ADDRESS, location.address != null ? location.address : "");
        cv.put(FeedEntry.COLUMN_BYTES, location.bytes != null ? location.bytes : new byte[0]);

        return cv;
    }

    public boolean add(SavedLocation location) {
        if ((instance == null) | (database == null)) {
            return false;
        }
        try {
            if (isTableAvailable()) {
                Log.e(TAG, "Table available");
                // Looking the id up first keeps duplicates out: an id already stored leaves its
                // row untouched and still returns true.
                Cursor c = database.rawQuery("select * from " + TABLE_NAME + " where " + " " + FeedEntry.COLUMN_ID + "=?", new String[]{location.id});
                if (!c.moveToFirst()) {
                    Log.d(TAG, "Entering value in table");
                    ContentValues cv = addValues(location);

                    database.insert(TABLE_NAME, null, cv);
                } else {
                    Log.e(TAG, "Value already in table");
                }
                c.close();
            } else {
                Log.d(TAG, "Creating table...and placing value");
                // Reached only when the table is missing, so dropTable just creates it and no rows
                // are lost.
                dropTable();
                ContentValues cv = addValues(location);
                database.insert(TABLE_NAME, null, cv);
            }

            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * There is no null guard here; after close the null database throws inside the try and the
     * method returns false.
     */
    public boolean update(SavedLocation location) {
        try {
            try (Cursor c = database.rawQuery("select * from " + TABLE_NAME + " where " + " " + FeedEntry.COLUMN_ID + "=?", new String[]{location.id})) {
                if (c.moveToFirst()) {
                    ContentValues cv = addValues(location);

                    // The literal "id=?" must match FeedEntry.COLUMN_ID.
                    database.update(TABLE_NAME, cv, "id=?", new String[]{location.id});
                    return true;
                } else {
                    Log.d(TAG, "update: " + location.id + " KEY NOT EXIST IN TABLE FOR UPDATE VALUE");
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "update: " + e.getMessage());
            return false;
        }
    }

    public ArrayList<SavedLocation> getLocations() {
        if ((instance == null) | (database == null)) {
            return new ArrayList<>();
        }
        ArrayList<SavedLocation> locations = new ArrayList<>();
        if (isTableAvailable()) {
            // Each row is read by column position, so changing the schema order in SQL_ENTRIES
            // changes which field gets which value.
            Cursor cursor = database.rawQuery("select * from " + TABLE_NAME, null);
            while (cursor.moveToNext()) {
                SavedLocation location = new SavedLocation();
                location.id = cursor.getString(0);
                location.title = cursor.getString(1);
                location.latitude = cursor.getString(2);
                location.longitude = cursor.getString(3);
                location.address = cursor.getString(4);
                location.bytes = cursor.getBlob(5);
                locations.add(location);
            }
            cursor.close();
        }
        return locations;
    }

    public boolean isValueExistInTable(String value,
                                       String table) {
        String selectString =
                "select * from " + table + " where " + " " + FeedEntry.COLUMN_ID + "=?";
        try {
            // Any query error, such as a missing table, counts as not found.
            try (Cursor c = database.rawQuery(selectString, new String[]{value})) {
                return c.moveToFirst();
            }
        } catch (Exception e) {
            Log.d(TAG, "valueExist: value is not exist in table");
            return false;
        }
    }

    private static boolean isTableAvailable() {
        // Table existence is read from sqlite_master; a single matching row makes moveToFirst
        // return true.
        Cursor c = database.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '" + TABLE_NAME + "'", null);
        boolean isAvailable = c.moveToFirst();
        c.close();
        return isAvailable;
    }

    /**
     * Drops and recreates the table empty with the current schema, so calling it directly wipes
     * all saved locations.
     */
    public void dropTable() {
        if ((instance == null) | (database == null)) {
            return;
        }
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        database.execSQL("CREATE TABLE " + TABLE_NAME + " (" + FeedEntry.COLUMN_ID + " TEXT PRIMARY KEY," + SQL_ENTRIES);
    }

    /**
     * Deletes the database file but leaves the static database handle and instance set.
     */
    public void deleteDB() {
        context.deleteDatabase(DATABASE);
    }

    public boolean deleteSingleRow(String id) {
        if ((instance == null) | (database == null)) {
            return false;
        }
        // The existence check lets the return value tell a deleted row apart from an id that was
        // never stored.
        if (isValueExistInTable(id, TABLE_NAME)) {
            database.delete(TABLE_NAME, "id=?", new String[]{id});
            return true;
        } else {
            Log.d(TAG, "deleteSingleRow: value not exist");
            return false;
        }
    }

    /**
     * The database must still be open; afterwards getInstance must be called again before any
     * other method works.
     */
    public void close() {
        Log.d(TAG, "close: db close");
        database.close();
        database = null;
        instance = null;
    }

    /**
     * Column names shared by the schema, the queries and addValues; the _ID column inherited from
     * BaseColumns is not part of the table.
     */
    public static class FeedEntry implements BaseColumns {
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_TITLE = "title";
        public static final String COLUMN_LATITUDE = "latitude";
        public static final String COLUMN_LONGITUDE = "longitude";
        public static final String COLUMN_ADDRESS = "address";
        public static final String COLUMN_BYTES = "bytes";
    }
}
