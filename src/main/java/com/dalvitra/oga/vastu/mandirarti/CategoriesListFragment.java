/*
 * The parent class supplies the list, adapter and loader callbacks; only the query and the click
 * handling differ here. Clicks move the adapter's cursor to the clicked row, build a Category from
 * it and hand that to the host activity.
 */
package com.dalvitra.oga.vastu.mandirarti;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dalvitra.oga.vastu.mandirarti.ContentProviders.DataProvider;
import com.dalvitra.oga.vastu.mandirarti.Models.Category;

/**
 * Lists the top-level categories (parent id 0), the same way SubCategoriesListFragment lists the
 * children of one category. Item clicks are passed on to the host activity.
 */
public class CategoriesListFragment extends SubCategoriesListFragment {

    /**
     * The argument is set in the no-argument constructor, so a fragment that the framework
     * recreates through that constructor again carries the root id 0.
     */
    public CategoriesListFragment() {
        Bundle args = new Bundle();
        args.putLong(MainActivity.SELECTED_CATEGORY_ID, 0);
        setArguments(args);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The selection argument is the fixed string "0", not the value of the
        // SELECTED_CATEGORY_ID argument.
        return new CursorLoader(getActivity(), DataProvider.CONTENT_URI_CATEGORY, mProjection,
                "parentcategoryid = ?", new String[]{"0"}, null);
    }

    public interface OnCategorySelectedListener {
        public void onCategorySelected(Category category);
    }

    @Override
    public void onItemClick(View view, int position) {
        Cursor cursor = mAdapter.getCursor();
        // The cursor must be at the clicked row, because Category.fromCursor reads whatever row
        // the cursor is on.
        cursor.moveToPosition(position);

        // A host activity that does not implement the interface gets a short toast instead of a
        // crash.
        try {
            ((OnCategorySelectedListener) getActivity()).onCategorySelected(Category.fromCursor(cursor));
        } catch (ClassCastException ex) {
            Toast.makeText(getActivity(), "OnCategorySelectedListener Interface not implemented...", Toast.LENGTH_SHORT).show();
        }
    }
}
