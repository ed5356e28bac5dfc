/*
 * A category extra takes precedence: every data item in that category is loaded in _id order.
 * Without one, the single data extra is used instead. For each item, the activity appends its
 * title and then its parts, queried by data id, and sets the whole string into one TextView once.
 */
package com.dalvitra.oga.vastu.mandirarti;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import com.dalvitra.oga.vastu.mandirarti.ContentProviders.DataProvider;
import com.dalvitra.oga.vastu.mandirarti.Models.Category;
import com.dalvitra.oga.vastu.mandirarti.Models.Data;
import com.dalvitra.oga.vastu.mandirarti.Models.DataPart;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the texts of a category (every data item in it) or of one data item: each item's title,
 * then its parts in order.
 */
public class DetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        Bundle extras = getIntent().getExtras();
        List<Data> items = new ArrayList<>();
        // When a category is present, any data extra is ignored.
        Category category = extras.getParcelable(MainActivity.SELECTED_CATEGORY);
        if (category != null) {
            setTitle(category.getCategoryName());
            // Sorting by _id keeps the items in their insertion order from the JSON file.
            Cursor cursor = getContentResolver().query(DataProvider.CONTENT_URI_DATA, null, "categoryid = ?",
                    new String[]{String.valueOf(category.getID())}, "_id");
            for (int i = 0; i < cursor.getCount(); i++) {
                // Data.fromCursor is given the row index i, so the loop does not move the cursor
                // itself.
                items.add(Data.fromCursor(cursor, i));
            }
            cursor.close();
        } else {
            Data data = extras.getParcelable(MainActivity.SELECTED_DATA);
            setTitle(data.getTitle());
            items.add(data);
        }

        StringBuilder text = new StringBuilder();
        for (Data item : items) {
            // Each title is followed by a blank line. Each part adds its own string form plus a
            // newline; for the bookmark test the text begins "Jai Ganesh Deva\n\nGanesh
            // Aarti\nRefrain\n...".
            text.append(item.getTitle()).append("\n\n");
            Cursor cursor = getContentResolver().query(DataProvider.CONTENT_URI_DATAPART, null, "dataid = ?",
                    new String[]{String.valueOf(item.getID())}, "_id");
            for (DataPart part : DataPart.listFromCursor(cursor)) {
                text.append(part).append("\n");
            }
            cursor.close();
        }
        ((TextView) findViewById(R.id.tvDetails)).setText(text);
    }
}
