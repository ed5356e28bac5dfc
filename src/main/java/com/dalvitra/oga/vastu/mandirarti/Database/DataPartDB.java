/*
 * Holds the column and table names of the dataparts table and turns cursor rows into DataPart
 * objects, either one row or every remaining row. The four text columns may be SQL NULL, and each
 * is passed on as a Java null.
 */
package com.dalvitra.oga.vastu.mandirarti.Database;

import android.database.Cursor;

import com.dalvitra.oga.vastu.mandirarti.Models.DataPart;

import java.util.ArrayList;
import java.util.List;

public class DataPartDB {
    public static final String KEY_ROWID = "_id";
    public static final String KEY_DATAID = "dataid";
    public static final String KEY_HEADER = "header";
    public static final String KEY_SUBHEADER = "subheader";
    public static final String KEY_IMAGEFILE = "imagefile";
    public static final String KEY_CONTENT = "content";
    public static final String DATABASE_TABLE = "dataparts";

    /**
     * Reads the cursor's current row without moving it.
     */
    public static DataPart fromCursor(Cursor cursor){
        return new DataPart(
                cursor.getLong(cursor.getColumnIndex(KEY_ROWID)),
                cursor.getLong(cursor.getColumnIndex(KEY_DATAID)),
                cursor.isNull(cursor.getColumnIndex(KEY_HEADER)) ? null : cursor.getString(cursor.getColumnIndex(KEY_HEADER)),
                cursor.isNull(cursor.getColumnIndex(KEY_SUBHEADER)) ? null : cursor.getString(cursor.getColumnIndex(KEY_SUBHEADER)),
                cursor.isNull(cursor.getColumnIndex(KEY_IMAGEFILE)) ? null : cursor.getString(cursor.getColumnIndex(KEY_IMAGEFILE)),
                cursor.isNull(cursor.getColumnIndex(KEY_CONTENT)) ? null : cursor.getString(cursor.getColumnIndex(KEY_CONTENT)));
    }

    /**
     * Starts at the row after the current position. A fresh cursor at position -1 yields every
     * row, for example three rows give a list of three, and an empty cursor gives an empty list. A
     * cursor already moved skips every row up to and including its current one. The cursor ends
     * past its last row and is not closed.
     */
    public static List<DataPart> listFromCursor(Cursor cursor){
        List<DataPart> dataParts = new ArrayList<>();

        while(cursor.moveToNext()){
            dataParts.add(new DataPart(
                    cursor.getLong(cursor.getColumnIndex(KEY_ROWID)),
                    cursor.getLong(cursor.getColumnIndex(KEY_DATAID)),
                    cursor.isNull(cursor.getColumnIndex(KEY_HEADER)) ? null : cursor.getString(cursor.getColumnIndex(KEY_HEADER)),
                    cursor.isNull(cursor.getColumnIndex(KEY_SUBHEADER)) ? null : cursor.getString(cursor.getColumnIndex(KEY_SUBHEADER)),
                    cursor.isNull(cursor.getColumnIndex(KEY_IMAGEFILE)) ? null : cursor.getString(cursor.getColumnIndex(KEY_IMAGEFILE)),
                    cursor.isNull(cursor.getColumnIndex(KEY_CONTENT)) ? null : cursor.getString(cursor.getColumnIndex(KEY_CONTENT))));
        }

        return dataParts;
    }

}
