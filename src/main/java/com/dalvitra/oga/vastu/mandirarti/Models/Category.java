/*
 * A read-only category record made of an id, a name, a parent category id and a type id. It is
 * built from a cursor row through CategoryDB, or passed between Android components as a
 * Parcelable.
 */
package com.dalvitra.oga.vastu.mandirarti.Models;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalvitra.oga.vastu.mandirarti.Database.CategoryDB;

public class Category implements Parcelable {


    /**
     * Parcelable requires this static CREATOR; it rebuilds instances through the protected Parcel
     * constructor.
     */
    public static final Creator<Category> CREATOR = new CategoryCreator();
    private long ID;

    private String CategoryName;

    private long ParentCategoryID;
    private long CategoryTypeID;

    public Category(long ID, String name, long parentCategoryID, long categoryTypeID) {
        this.ID = ID;
        this.CategoryName = name;
        this.ParentCategoryID = parentCategoryID;
        this.CategoryTypeID = categoryTypeID;
    }

    public long getID() {
        return ID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public long getParentCategoryID() {
        return ParentCategoryID;
    }

    public long getCategoryTypeID() {
        return CategoryTypeID;
    }
    /**
     * Hands the work to CategoryDB.fromCursor, so the cursor must already be on a row that has all
     * four columns.
     */
    public static Category fromCursor(Cursor cursor){
        return CategoryDB.fromCursor(cursor);
    }


    /**
     * Fields are read in the order writeToParcel writes them: long, string, long, long. Changing
     * the order on either side would put values into the wrong fields.
     */
    protected Category(Parcel in) {
        ID = in.readLong();
        CategoryName = in.readString();
        ParentCategoryID = in.readLong();
        CategoryTypeID = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ID);
        dest.writeString(CategoryName);
        dest.writeLong(ParentCategoryID);
        dest.writeLong(CategoryTypeID);
    }

    @Override
    public int describeContents() {
        // 0 because nothing written to the parcel is a file descriptor.
        return 0;
    }

    /**
     * Used only through CREATOR; newArray gives Android an array of nulls of the requested size.
     */
    static class CategoryCreator implements Creator<Category> {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    }


}
