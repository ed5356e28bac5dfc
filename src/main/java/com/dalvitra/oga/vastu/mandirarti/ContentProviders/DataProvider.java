/*
 * Serves the app's SQLite tables (categories, data and dataparts) as content URIs that can be
 * read, and lets one data row be updated by its id. A static UriMatcher turns each incoming URI
 * into an integer code. query uses that code to choose the table, then runs the caller's
 * projection, selection and sort order through SQLiteQueryBuilder. update accepts only a numeric
 * data/# URI and writes to that row. Both get their database from the DatabaseHelper created in
 * onCreate, so that helper must exist before either is called.
 */
package com.dalvitra.oga.vastu.mandirarti.ContentProviders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dalvitra.oga.vastu.mandirarti.Database.CategoryDB;
import com.dalvitra.oga.vastu.mandirarti.Database.DataDB;
import com.dalvitra.oga.vastu.mandirarti.Database.DataPartDB;
import com.dalvitra.oga.vastu.mandirarti.Database.DatabaseHelper;

public class DataProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        // query and update both call getWritableDatabase on this helper, so any other method that
        // touches the database must also wait until this has run.
        database = new DatabaseHelper(this.getContext());
        return false;
    }
    private DatabaseHelper database;

    /**
     * Every public URI and matcher pattern below is built from this authority, so a URI with any
     * other authority gets no match and makes query or update throw.
     */
    private static final String AUTHORITY = "com.dalvitra.oga.vastu.mandirarti.ContentProviders.DataProvider";
    /**
     * Codes returned by sURIMatcher. query handles every code except DATAID, and update handles
     * only DATAID.
     */
    private static final int CATEGORIES = 1;
    private static final int SUBCATEGORIES = 2;
    private static final int DATA = 3;
    private static final int DATAID = 4;
    private static final int DATAPART = 5;
    private static final String PATH_CATEGORY = "categories";
    private static final String PATH_SUBCATEGORY = "subcategories";
    private static final String PATH_DATA = "data";
    private static final String PATH_DATAPART = "dataparts";
    public static final Uri CONTENT_URI_CATEGORY = Uri.parse("content://" + AUTHORITY + "/" + PATH_CATEGORY);
    public static final Uri CONTENT_URI_SUBCATEGORY = Uri.parse("content://" + AUTHORITY + "/" + PATH_SUBCATEGORY);
    public static final Uri CONTENT_URI_DATA = Uri.parse("content://" + AUTHORITY + "/" + PATH_DATA);
    public static final Uri CONTENT_URI_DATAPART = Uri.parse("content://" + AUTHORITY + "/" + PATH_DATAPART);

    /**
     * With NO_MATCH as the root code, an unregistered URI matches as -1 and falls into the default
     * branch of each switch.
     */
    private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        sURIMatcher.addURI(AUTHORITY, PATH_CATEGORY, CATEGORIES);
        sURIMatcher.addURI(AUTHORITY, PATH_CATEGORY + "/#", CATEGORIES);
        sURIMatcher.addURI(AUTHORITY, PATH_SUBCATEGORY, SUBCATEGORIES);
        sURIMatcher.addURI(AUTHORITY, PATH_DATA, DATA);
        sURIMatcher.addURI(AUTHORITY, PATH_DATAPART, DATAPART);
        // "#" matches only a numeric segment, so data/7 maps to DATAID while data/abc matches
        // nothing.
        sURIMatcher.addURI(AUTHORITY, PATH_DATA + "/#", DATAID);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        // Set the table to query from
        queryBuilder.setTables(CategoryDB.DATABASE_TABLE);

        // Uri matching decides the table for the query
        int uriType = sURIMatcher.match(uri);
        // SUBCATEGORIES reads the same categories table as CATEGORIES, so any narrowing must come
        // from the caller's selection. DATAID has no case here, so querying data/7 throws.
        switch (uriType) {
            case CATEGORIES:
                queryBuilder.setTables(CategoryDB.DATABASE_TABLE);
                break;
            case SUBCATEGORIES:
                queryBuilder.setTables(CategoryDB.DATABASE_TABLE);
                break;
            case DATA:
                queryBuilder.setTables(DataDB.DATABASE_TABLE);
                break;
            case DATAPART:
                queryBuilder.setTables(DataPartDB.DATABASE_TABLE);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        // Get the database and run the query
        SQLiteDatabase db = database.getWritableDatabase();
        // No GROUP BY or HAVING is applied; the selection arguments replace the "?" marks in the
        // selection.
        Cursor cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);

        // Register the cursor with the current content resolver
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        // Any URI other than data/# throws here, before anything is written.
        int uriType = sURIMatcher.match(uri);
        SQLiteDatabase sqlDB = database.getWritableDatabase();
        switch (uriType) {
            case DATAID:
                Log.d("UPDATINGDATA",uri.getLastPathSegment());
                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

        int updateCount = 0;
        // Only the row named by the URI is updated; a custom selection is ignored
        if (TextUtils.isEmpty(selection)) {
            // For example, data/7 with {isbookmarked=1} runs UPDATE data SET isbookmarked=1 WHERE
            // _id=? with the argument "7", and returns the number of rows changed.
            updateCount = sqlDB.update(DataDB.DATABASE_TABLE, contentValues,DataDB.KEY_ROWID + "=?", new String[]{uri.getLastPathSegment()});
        }
        // Observers of the URI are notified even when updateCount is 0, including when a non-empty
        // selection meant nothing was written.
        getContext().getContentResolver().notifyChange(uri, null);

        return updateCount;
    }
}
