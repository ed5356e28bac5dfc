package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Stand-in for the StartApp SDK class of this name, only what the app calls. Ad services are not
 * rebuilt here: every request is filled at once.
 */
public class Banner extends FrameLayout {
    public Banner(Activity activity, BannerListener listener) {
        super(activity);
        listener.onReceiveAd(this);
    }
}
