package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK class of this name, only what the app calls. Ad
 * services are not rebuilt here: every request is filled at once.
 */
public enum AdSize {
    BANNER_HEIGHT_50, RECTANGLE_HEIGHT_250
}
