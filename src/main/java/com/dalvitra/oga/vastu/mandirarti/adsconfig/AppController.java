/*
 * onCreate runs before any activity of the process, so the static ad objects it places in
 * AdsConfig exist before screens use them. loadFB and loadAM only start loading into those
 * objects, so they need onCreate to have run first.
 */
package com.dalvitra.oga.vastu.mandirarti.adsconfig;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Keeps the application instance and creates the shared ad objects that AdsConfig uses.
 */
public class AppController extends Application {
    /**
     * null until onCreate has run.
     */
    private static AppController mInstance;

    public static AppController getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // The AdMob interstitial gets its unit id before any loadAM call, because loadAd needs an
        // ad unit id to be set.
        AdsConfig.mAdmobInterstitialAd = new InterstitialAd(this);
        AdsConfig.mAdmobInterstitialAd.setAdUnitId(AdsConfig.adMobInterstitialKey);
        AdsConfig.mFBInterstitialAd = new com.facebook.ads.InterstitialAd(this, AdsConfig.fB_INTERSTITIAL_KEY);
        AdsConfig.mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
    }

    /**
     * Only starts loading; the ad is shown elsewhere once it has loaded.
     */
    public static void loadFB() {
        AdsConfig.mFBInterstitialAd.loadAd();
    }

    public static void loadAM() {
        AdsConfig.mAdmobInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
