package com.dalvitra.oga.vastu.mandirarti.Utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dalvitra.oga.vastu.mandirarti.adsconfig.AdsConfig;
import com.dalvitra.oga.vastu.mandirarti.rest.model.HomeAdsData;
import com.dalvitra.oga.vastu.mandirarti.rest.model.VersionData;

import java.util.List;

/**
 * The home-ads data of this process, loaded by the splash screen.
 */
public class UpdateUtils {
    public static HomeAdsData homeAdsData;
    public static List<HomeAdsData.App> fullAdData;

    /**
     * Marks an update as available when the home-ads data names a version newer than the
     * installed one.
     */
    public static void checkForUpdate(Context context) {
        VersionData latest = homeAdsData.getVersionData();
        try {
            int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            if (latest != null && latest.getVersionCode() > installed) {
                AdsConfig.versioncode = latest.getVersionCode();
                AdsConfig.isUpdateAvailable = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
