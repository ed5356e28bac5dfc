package com.startapp.android.publish.adsCommon;

/**
 * Stand-in for the StartApp SDK class of this name, only what the app calls. Ad services are not
 * rebuilt here: every request is filled at once.
 */
public interface Ad {
}
