package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK class of this name, only what the app calls. Ad services
 * are not rebuilt here: every request is filled at once.
 */
public enum AdSize {
    BANNER, MEDIUM_RECTANGLE
}
