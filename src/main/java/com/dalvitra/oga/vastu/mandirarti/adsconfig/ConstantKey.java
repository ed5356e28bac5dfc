/*
 * Holds URL prefixes, the developer name, and ad unit, placement and application IDs that
 * AdsConfig reads by inheritance; being abstract, it cannot be instantiated itself.
 */
package com.dalvitra.oga.vastu.mandirarti.adsconfig;

public abstract class ConstantKey {

    public final static String SERVER_BASE_URL = "http://server.example/";
    /**
     * Both store prefixes end in an id= query parameter, so a package or developer id is appended
     * to form a full link.
     */
    public final static String APP_BASE_URL = "https://play.google.com/store/apps/details?id=";
    public final static String DEV_PRE_URL = "https://play.google.com/store/apps/developer?id=";
    /**
     * Not final, unlike the other strings here, so it can be reassigned at runtime.
     */
    public static String DEV_NAME = "example_developer";
    public final static String adMobBannerKey = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    /**
     * Fields without public are package-private and visible only inside the adsconfig package.
     */
    final static String adMobInterstitialKey = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    final static String adMobRewardedVideoKey = "11111";
    final static String fB_NATIVE_KEY = "YOUR_FB_NATIVE_PLACEMENT_ID";
    final static String fB_NATIVE_BANNER_KEY = "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";
    static final String startAppApplicationId = "YOUR_STARTAPP_APP_ID";
    static final String startAppAccountId = "YOUR_STARTAPP_ACCOUNT_ID";
    static final String fB_INTERSTITIAL_KEY = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    final static String fB_BANNER_KEY = "YOUR_FB_BANNER_PLACEMENT_ID";
    final static String fB_MEDIUM_RECTANGLE_KEY = "YOUR_FB_MEDIUM_RECTANGLE_PLACEMENT_ID";
    final static String TestDeviceFB = "YOUR_FB_TEST_DEVICE_HASH";
    final static String TestDeviceAM = "1111";


}
