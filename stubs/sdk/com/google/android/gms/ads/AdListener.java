package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK class of this name, only what the app calls. Ad services
 * are not rebuilt here: every request is filled at once.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
