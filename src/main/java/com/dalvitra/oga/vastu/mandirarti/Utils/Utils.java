package com.dalvitra.oga.vastu.mandirarti.Utils;

import android.app.Fragment;
import android.text.Html;
import android.view.View;

public class Utils {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Implemented by the host activity; a fragment reports itself through it when it starts.
     */
    public interface OnFragmentBackButtonPressedListener {
        void FragmentBackButtonPressed(Fragment f);
    }

    /**
     * The plain text of an HTML string, with tags removed and entities decoded.
     */
    public static String stripHtml(String html) {
        return Html.fromHtml(html).toString();
    }
}
