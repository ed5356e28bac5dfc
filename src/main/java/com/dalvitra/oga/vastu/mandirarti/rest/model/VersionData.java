package com.dalvitra.oga.vastu.mandirarti.rest.model;

/**
 * The latest version of the asking app that the home-ads server knows.
 */
public class VersionData {
    /**
     * Set once the update prompt has been shown, so it shows once per process.
     */
    public static boolean isShownUpdateDialog = false;

    private float versionCode;

    public float getVersionCode() {
        return versionCode;
    }
}
