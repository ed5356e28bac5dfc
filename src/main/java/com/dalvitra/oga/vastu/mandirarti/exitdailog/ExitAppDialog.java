package com.dalvitra.oga.vastu.mandirarti.exitdailog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.dalvitra.oga.vastu.mandirarti.R;
import com.dalvitra.oga.vastu.mandirarti.Utils.RequestUtils;
import com.dalvitra.oga.vastu.mandirarti.Utils.UpdateUtils;
import com.dalvitra.oga.vastu.mandirarti.rest.model.HomeAdsData;

import java.util.List;

/**
 * Asked before leaving the app: lists the developer's other apps from the home-ads data, each
 * opening its store page. Exit closes the app and Cancel closes the dialog.
 */
public class ExitAppDialog {
    private final Activity activity;

    public ExitAppDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.exit_title);
        final List<HomeAdsData.App> apps = UpdateUtils.fullAdData;
        if (apps != null) {
            String[] names = new String[apps.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = apps.get(i).getName();
            }
            builder.setItems(names, (dialog, which) ->
                    RequestUtils.selectRateUs(activity, apps.get(which).getPackageName()));
        }
        builder.setPositiveButton(R.string.exit, (dialog, which) -> activity.finishAffinity());
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.show();
    }
}
