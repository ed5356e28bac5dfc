/*
 * Holds the column and table names of the data table and builds a Data object in one of three
 * ways: from the cursor's current row, from its first row, or from a given position. The three
 * methods differ only in how they position the cursor first.
 */
package com.dalvitra.oga.vastu.mandirarti.Database;

import android.database.Cursor;

import com.dalvitra.oga.vastu.mandirarti.Models.Data;

public class DataDB {
    public static final String KEY_ROWID = "_id";
    public static final String KEY_CATEGORYID = "categoryid";
    public static final String KEY_TITLE = "title";
    public static final String KEY_ISBOOKMARKED = "isbookmarked";
    public static final String DATABASE_TABLE = "data";


    /**
     * Uses the current position and leaves it unchanged, so the caller must have moved the cursor
     * onto a row.
     */
    public static Data fromCursor(Cursor cursor){
        long id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
        long categoryID = cursor.getLong(cursor.getColumnIndex(KEY_CATEGORYID));
        String title = cursor.getString(cursor.getColumnIndex(KEY_TITLE));
        // The flag is stored as an integer, and only 1 counts as bookmarked; 0, 2 or any other
        // value reads as false.
        boolean isBookmarked = cursor.getInt(cursor.getColumnIndex(KEY_ISBOOKMARKED)) == 1;
        return new Data(id, categoryID, title, isBookmarked);
    }

    /**
     * Moves to the first row itself, so the cursor must hold at least one row. This fits a query
     * expected to return a single row.
     */
    public static Data oneFromCursor(Cursor cursor){
        cursor.moveToFirst();
        long id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
        long categoryID = cursor.getLong(cursor.getColumnIndex(KEY_CATEGORYID));
        String title = cursor.getString(cursor.getColumnIndex(KEY_TITLE));
        boolean isBookmarked = cursor.getInt(cursor.getColumnIndex(KEY_ISBOOKMARKED)) == 1;
        return new Data(id, categoryID, title, isBookmarked);
    }
    /**
     * Moves to the given index and leaves the cursor there; the index must be from 0 to getCount()
     * - 1. For example, index 2 of a five-row cursor reads the third row.
     */
    public static Data fromCursor(Cursor cursor, int index){
        cursor.moveToPosition(index);
        long id = cursor.getLong(cursor.getColumnIndex(KEY_ROWID));
        long categoryID = cursor.getLong(cursor.getColumnIndex(KEY_CATEGORYID));
        String title = cursor.getString(cursor.getColumnIndex(KEY_TITLE));
        boolean isBookmarked = cursor.getInt(cursor.getColumnIndex(KEY_ISBOOKMARKED)) == 1;
        return new Data(id, categoryID, title, isBookmarked);
    }
}
