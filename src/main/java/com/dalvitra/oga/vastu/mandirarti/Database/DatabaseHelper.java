/*
 * onCreate runs only when the database file does not exist yet. It creates the three tables and
 * then inserts every row of the bundled JSON file. Each JSON row becomes one ContentValues whose
 * keys must match the column names. onUpgrade does nothing, so a schema change needs a new
 * DATABASE_VERSION and code in onUpgrade.
 */
package com.dalvitra.oga.vastu.mandirarti.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

/**
 * Creates the categories, data and dataparts tables and fills them from assets/prayers.json, which
 * holds one array of rows per table, each row keyed by column name.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "mandirarti.db";
    private static final int DATABASE_VERSION = 1;
    private static final String DATA_FILE = "prayers.json";
    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Top-level categories have 0 in the parent category column, which is the value
        // CategoriesListFragment queries for.
        db.execSQL("CREATE TABLE " + CategoryDB.DATABASE_TABLE + " (" + CategoryDB.KEY_ROWID + " INTEGER PRIMARY KEY, "
                + CategoryDB.KEY_CATEGORY_NAME + " TEXT, " + CategoryDB.KEY_PARENTCATEGORY + " INTEGER, "
                + CategoryDB.KEY_CATEGORYTYPEID + " INTEGER)");
        // isbookmarked defaults to 0, so a data row whose JSON leaves the field out starts
        // unbookmarked.
        db.execSQL("CREATE TABLE " + DataDB.DATABASE_TABLE + " (" + DataDB.KEY_ROWID + " INTEGER PRIMARY KEY, "
                + DataDB.KEY_CATEGORYID + " INTEGER, " + DataDB.KEY_TITLE + " TEXT, "
                + DataDB.KEY_ISBOOKMARKED + " INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE " + DataPartDB.DATABASE_TABLE + " (" + DataPartDB.KEY_ROWID + " INTEGER PRIMARY KEY, "
                + DataPartDB.KEY_DATAID + " INTEGER, " + DataPartDB.KEY_HEADER + " TEXT, "
                + DataPartDB.KEY_SUBHEADER + " TEXT, " + DataPartDB.KEY_IMAGEFILE + " TEXT, "
                + DataPartDB.KEY_CONTENT + " TEXT)");
        try {
            JSONObject tables = new JSONObject(readDataFile());
            // Each of the three arrays must be present. A missing one makes getJSONArray throw
            // JSONException, which becomes the IllegalStateException below and propagates out of
            // opening the database.
            for (String table : new String[]{CategoryDB.DATABASE_TABLE, DataDB.DATABASE_TABLE, DataPartDB.DATABASE_TABLE}) {
                JSONArray rows = tables.getJSONArray(table);
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    ContentValues values = new ContentValues();
                    for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        // Every value is stored as a string. SQLite's INTEGER column affinity
                        // turns integer-looking text back into integers; for example "1" is stored
                        // as 1 in parentcategoryid.
                        values.put(key, row.getString(key));
                    }
                    // SQLiteDatabase.insert reports a failure, such as an unknown column key, by
                    // returning -1 instead of throwing, and that result is not checked here.
                    db.insert(table, null, values);
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read " + DATA_FILE, e);
        }
    }

    /**
     * With DATABASE_VERSION at 1, an installed database is never changed here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private String readDataFile() throws IOException {
        try (InputStream in = context.getAssets().open(DATA_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns how many bytes it filled, and only that many are copied. It returns -1
            // at the end of the asset.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // The asset is decoded as UTF-8 only after it has been read completely.
            return out.toString("UTF-8");
        }
    }
}
