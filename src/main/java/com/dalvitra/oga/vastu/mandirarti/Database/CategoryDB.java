/*
 * Holds the column and table names of the categories table and turns the cursor's current row into
 * a Category.
 */
package com.dalvitra.oga.vastu.mandirarti.Database;

import android.database.Cursor;

import com.dalvitra.oga.vastu.mandirarti.Models.Category;

public class CategoryDB {
    public static final String KEY_ROWID = "_id";
    public static final String KEY_CATEGORY_NAME = "categoryname";
    public static final String KEY_PARENTCATEGORY = "parentcategoryid";
    public static final String KEY_CATEGORYTYPEID = "categorytypeid";
    public static final String DATABASE_TABLE = "categories";

    /**
     * Reads the row the cursor is already on without moving it. All four columns must be in the
     * query's projection, because a missing column gives getColumnIndex -1.
     */
    public static Category fromCursor(Cursor cursor){
        return new Category(
                cursor.getLong(cursor.getColumnIndex(KEY_ROWID)),
                cursor.getString(cursor.getColumnIndex(KEY_CATEGORY_NAME)),
                cursor.getLong(cursor.getColumnIndex(KEY_PARENTCATEGORY)),
                cursor.getLong(cursor.getColumnIndex(KEY_CATEGORYTYPEID)));
    }

}
