package com.dalvitra.oga.vastu.mandirarti.Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.dalvitra.oga.vastu.mandirarti.adsconfig.ConstantKey;

public class RequestUtils {
    /**
     * Opens the store listing of packageName: the store app first, the web listing when no
     * activity handles the market scheme.
     */
    public static void selectRateUs(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ConstantKey.APP_BASE_URL + packageName)));
        }
    }
}
