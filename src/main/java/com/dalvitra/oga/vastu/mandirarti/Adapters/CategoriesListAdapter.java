/*
 * Each bind and each click reads the shared cursor by moving it to a row position, so the cursor
 * must stay open and unchanged for as long as the list shows it. The listener is read at click
 * time, so one set through setOnItemClickListener also applies to rows bound before the change.
 */
package com.dalvitra.oga.vastu.mandirarti.Adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvitra.oga.vastu.mandirarti.Database.CategoryDB;
import com.dalvitra.oga.vastu.mandirarti.R;
import com.dalvitra.oga.vastu.mandirarti.Utils.Utils;

/**
 * One row per category of the cursor, showing its name. A click on a row is passed on with the
 * row's position, which indexes the same cursor.
 */
public class CategoriesListAdapter extends RecyclerView.Adapter<CategoriesListAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Nothing in this adapter closes the cursor; whoever supplies it keeps that duty.
     */
    private final Cursor mCursor;
    private Utils.OnItemClickListener mListener;

    public CategoriesListAdapter(Context context, Cursor cursor, Utils.OnItemClickListener listener) {
        mContext = context;
        mCursor = cursor;
        mListener = listener;
    }

    public Cursor getCursor() {
        return mCursor;
    }

    public void setOnItemClickListener(Utils.OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.category_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is reset on every bind because the same cursor is also moved by click
        // handlers and by other binds.
        mCursor.moveToPosition(position);
        holder.tvCategoryName.setText(mCursor.getString(mCursor.getColumnIndex(CategoryDB.KEY_CATEGORY_NAME)));
    }

    @Override
    public int getItemCount() {
        // The row count is the cursor's count, so an empty cursor shows an empty list.
        return mCursor.getCount();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCategoryName;

        ViewHolder(View itemView) {
            super(itemView);
            tvCategoryName = itemView.findViewById(R.id.tvCategoryName);
            // getAdapterPosition is read when the click happens, not when the row is bound, so it
            // gives the row's current place in the adapter.
            itemView.setOnClickListener(v -> mListener.onItemClick(v, getAdapterPosition()));
        }
    }
}
