/*
 * One entry of the data table: its id, category id, title and bookmark flag. Instances are built
 * from cursors through DataDB, or sent between components as a Parcelable. The bookmark flag is
 * the only field that can change after construction.
 */
package com.dalvitra.oga.vastu.mandirarti.Models;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalvitra.oga.vastu.mandirarti.Database.DataDB;

public class Data implements Parcelable {


    public static final Creator<Data> CREATOR = new DataCreator();
    private long ID;

    private String Title;

    private boolean IsBookmarked;

    private long CategoryID;

    public Data(long ID, long categoryID, String title, boolean isBookmarked) {
        this.ID = ID;
        this.CategoryID = categoryID;
        this.IsBookmarked = isBookmarked;
        this.Title = title;
    }
    public String getTitle() {
        return Title;
    }
    public long getID() {
        return ID;
    }

    public long getCategoryID() {
        return CategoryID;
    }
    public boolean isBookmarked(){
        return  IsBookmarked;
    }

    /**
     * Changes only this object; the stored row changes only when a separate update, such as
     * DataProvider.update on data/<id>, writes it.
     */
    public void setIsBookmarked(boolean value){
        IsBookmarked = value;
    }

    /**
     * The three factory methods hand the work to DataDB. They differ only in positioning: this one
     * uses the current row, oneFromCursor moves to the first row, and the indexed overload moves
     * to the given position.
     */
    public static Data fromCursor(Cursor cursor){
        return DataDB.fromCursor(cursor);
    }
    public static Data oneFromCursor(Cursor cursor){
        return DataDB.oneFromCursor(cursor);
    }
    public static Data fromCursor(Cursor cursor, int index){
        return DataDB.fromCursor(cursor, index);
    }

    /**
     * Reads in the order writeToParcel writes: id, category id, title, then one byte for the flag,
     * where any value except 0 means bookmarked.
     */
    protected Data(Parcel in) {
        ID = in.readLong();
        CategoryID = in.readLong();
        Title = in.readString();
        IsBookmarked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ID);
        dest.writeLong(CategoryID);
        dest.writeString(Title);
        // The flag is written as the byte 1 or 0, which the Parcel constructor turns back into a
        // boolean.
        dest.writeByte((byte) (IsBookmarked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    static class DataCreator implements Creator<Data> {
        @Override
        public Data createFromParcel(Parcel in) {
            return new Data(in);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    }
}
