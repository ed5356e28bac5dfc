/*
 * Lists the subcategories of one parent category in a RecyclerView. onViewCreated reads the parent
 * id from the fragment arguments into a static field and starts a loader. The loader's
 * CursorLoader queries the subcategory content URI filtered on parentcategoryid, and a non-empty
 * result is wrapped in a CategoriesListAdapter. A tapped row becomes a Category read from the
 * cursor and is passed to the host activity through OnSubCategorySelectedListener. onStart also
 * reports this fragment to the host as the current one.
 */
package com.dalvitra.oga.vastu.mandirarti;

import android.app.Fragment;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dalvitra.oga.vastu.mandirarti.Adapters.CategoriesListAdapter;
import com.dalvitra.oga.vastu.mandirarti.ContentProviders.DataProvider;
import com.dalvitra.oga.vastu.mandirarti.Models.Category;
import com.dalvitra.oga.vastu.mandirarti.Utils.Utils;

public class SubCategoriesListFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, Utils.OnItemClickListener {
    /**
     * Columns fetched for each row; the adapter and Category.fromCursor read from a cursor with
     * exactly these columns.
     */
    static final String[] mProjection =
            new String[]{
                    "_id",
                    "categoryname",
                    "parentcategoryid",
                    "categorytypeid"
            };
    /**
     * Static, so every instance shares it. It is overwritten whenever a view is created and read
     * when the loader builds its query, and stays -1 until the first set.
     */
    public static long PARENT_CATEGORY_ID = -1L;
    /**
     * The only loader id onCreateLoader accepts; any other id gets null.
     */
    private static final int URL_LOADER = 1;
    public CategoriesListAdapter mAdapter;
    RecyclerView rvSubCategories;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * The inflated view is cached so later onCreateView calls return the same view instead of
     * inflating again.
     */
    View _rootView;

    private void setReferenceBridge() {
        // getView already returns the inflated layout here, because onViewCreated runs after
        // onCreateView has returned it.
        rvSubCategories = getView().findViewById(R.id.lvGenericList);
        rvSubCategories.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvSubCategories.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be set before initLoader below, because onCreateLoader builds its selection
        // argument from it. A parent id of 7 gives the query parentcategoryid = "7".
        PARENT_CATEGORY_ID = getArguments().getLong(MainActivity.SELECTED_CATEGORY_ID);

        setReferenceBridge();

        Toolbar myToolbar = getView().findViewById(R.id.my_awesome_toolbar);

        // initLoader calls onCreateLoader only when no loader with this id exists yet; otherwise
        // it reuses the existing one and its query.
        getLoaderManager().initLoader(URL_LOADER, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(_rootView == null) {
            _rootView = inflater.inflate(R.layout.fragment_generic, container, false);
        }
        return _rootView;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        switch (id) {
            case URL_LOADER:
                // Returns a new CursorLoader
                return new CursorLoader(
                        getActivity(),   // Parent activity context
                        DataProvider.CONTENT_URI_SUBCATEGORY,   // Table to query
                        mProjection,     // Projection to return
                        "parentcategoryid = ?",            // Selection by parent category
                        new String[]{String.valueOf(PARENT_CATEGORY_ID)},            // Parent category id
                        null             // Default sort order
                );
            default:
                // An invalid id was passed in
                return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null or empty cursor leaves the list as it was, with no adapter if none was set
        // before.
        if(data != null && data.getCount() != 0) {
            mAdapter = new CategoriesListAdapter(getActivity(), data, this);
            mAdapter.setOnItemClickListener(this);
            rvSubCategories.setAdapter(mAdapter);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    public interface OnSubCategorySelectedListener {
        public void onSubCategorySelected(Category category);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The clicked adapter position is used directly as the cursor row, so rows and positions
        // must match one to one.
        Cursor cursor = mAdapter.getCursor();
        cursor.moveToPosition(position);

        // If the host does not implement the listener, the ClassCastException is caught and a
        // toast is shown instead of a crash.
        try {
            ((OnSubCategorySelectedListener) getActivity()).onSubCategorySelected(Category.fromCursor(cursor));
        } catch (ClassCastException ex) {
            Toast.makeText(getActivity(), "OnCategorySelectedListener Interface not implemented...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Lets the host reset its CURRENT_FRAGMENT each time this fragment becomes visible,
        // including after a back-stack pop.
        try {
            ((Utils.OnFragmentBackButtonPressedListener) getActivity()).FragmentBackButtonPressed(this);
        } catch (ClassCastException ex) {
            Toast.makeText(getActivity(), "OnFragmentBackButtonPressedListener Interface not implemented...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
