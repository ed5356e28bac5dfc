/*
 * One section of a data entry, made of an optional header, subheader, image file name and content,
 * any of which may be null. Instances come from cursor rows through DataPartDB. toString joins the
 * text fields into a plain-text block.
 */
package com.dalvitra.oga.vastu.mandirarti.Models;

import android.database.Cursor;

import com.dalvitra.oga.vastu.mandirarti.Database.DataPartDB;
import com.dalvitra.oga.vastu.mandirarti.Utils.Utils;

import java.util.List;

public class DataPart {
    private long ID;

    private long DataID;

    private String Header;

    private String SubHeader;

    private String ImageFile;
    private String Content;
    public DataPart(long ID, long dataID, String header, String subHeader, String imageFile, String content) {
        this.ID = ID;
        this.DataID = dataID;
        this.Header = header;
        this.SubHeader = subHeader;
        this.ImageFile = imageFile;
        this.Content = content;

    }
    public long getID() {
        return ID;
    }

    public long getDataID() {
        return DataID;
    }

    public String getHeader() {
        return Header;
    }
    public String getSubHeader() {
        return SubHeader;
    }
    public String getImageFile() {
        return ImageFile;
    }
    public String getContent() {
        return Content;
    }
    /**
     * Reads the cursor's current row without moving it.
     */
    public static DataPart fromCursor(Cursor cursor){
        return DataPartDB.fromCursor(cursor);
    }
    /**
     * Collects every row after the cursor's current position, so a fresh cursor gives all of its
     * rows.
     */
    public static List<DataPart> listFromCursor(Cursor cursor){
        return DataPartDB.listFromCursor(cursor);
    }


    @Override
    public String toString() {
        // Each non-null part is followed by a newline, and content goes through Utils.stripHtml
        // first. For example, header "A", a null subheader and content c give "A\n" + stripHtml(c)
        // + "\n". The image file is never included, and if all three fields are null the result is
        // an empty string.
        return ((Header == null) ? "" : Header + "\n") + ((SubHeader == null) ? "" : SubHeader + "\n") + ((Content == null) ? "" : Utils.stripHtml(Content) + "\n");
    }
}
