package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * Stand-in for the StartApp SDK class of this name, only what the app calls. Ad services are not
 * rebuilt here: every request is filled at once.
 */
public class StartAppAd implements Ad {
    public enum AdMode {
        AUTOMATIC, FULLPAGE, OFFERWALL, VIDEO
    }

    private boolean loaded;

    public StartAppAd(Context context) {
    }

    public void loadAd(AdMode adMode) {
        loaded = true;
    }

    /** A loaded ad is displayed, then hidden as when the person closes it; else not displayed. */
    public boolean showAd(AdDisplayListener listener) {
        boolean shown = loaded;
        loaded = false;
        if (shown) {
            listener.adDisplayed(this);
            listener.adHidden(this);
        } else {
            listener.adNotDisplayed(this);
        }
        return shown;
    }
}
