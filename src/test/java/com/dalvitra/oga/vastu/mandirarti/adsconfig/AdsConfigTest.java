/*
 * Calls each AdsConfig ad setter with listeners that write their callbacks into events, then
 * checks the order of those callbacks. For native ads it also checks the views bound into the
 * container. Listeners for SDK interfaces are dynamic proxies made by recorder, which also keeps
 * the ad passed to a callback in lastAd. AdMob's listener is an abstract class, so admobRecorder
 * subclasses it instead. The interstitial and rewarded tests call the same setter more than once,
 * since an early call can fail and a later one shows the ad and reloads. Going offline before a
 * call makes that reload fail.
 */
package com.dalvitra.oga.vastu.mandirarti.adsconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvitra.oga.vastu.mandirarti.R;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsConfigTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Callback names in call order, each with its int argument after a space, as in
     * "onAdFailedToLoad 1".
     */
    private final List<String> events = new ArrayList<>();
    /**
     * First argument of the latest recorded callback that had no int first argument, or null if
     * that callback had no arguments.
     */
    private Object lastAd;

    /** A listener of the given interface that writes down each call, with an int argument if any. */
    private <T> T recorder(Class<T> type) {
        // The handler returns null for every call, so only methods returning void or an object can
        // go through the proxy.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // An Integer first argument goes into the event text and leaves lastAd as it was.
            if (args != null && args.length > 0 && args[0] instanceof Integer) {
                events.add(method.getName() + " " + args[0]);
            } else {
                events.add(method.getName());
                // Callbacks such as onAdLoaded(ad) pass the ad first; loadNative casts it to
                // NativeAdBase and the banner test compares it with the returned view.
                lastAd = args == null ? null : args[0];
            }
            return null;
        }));
    }

    private com.google.android.gms.ads.AdListener admobRecorder() {
        // Proxy can only build interfaces, so this subclass overrides the four callbacks the tests
        // expect and leaves the rest as empty defaults.
        return new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                events.add("onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                events.add("onAdFailedToLoad " + errorCode);
            }

            @Override
            public void onAdOpened() {
                events.add("onAdOpened");
            }

            @Override
            public void onAdClosed() {
                events.add("onAdClosed");
            }
        };
    }

    private void goOffline() {
        // With no active network, the Facebook InterstitialAd shown here answers loadAd with
        // onError.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private String text(View adView, int id) {
        return ((TextView) adView.findViewById(id)).getText().toString();
    }

    private View loadNative(boolean banner) {
        FrameLayout container = new FrameLayout(app);
        // Starts GONE so that the VISIBLE check below proves the setter showed the container after
        // loading.
        container.setVisibility(View.GONE);
        if (banner) {
            AdsConfig.setFbNativeBanner(app, container, recorder(NativeAdListener.class));
        } else {
            AdsConfig.setFbNative(app, container, recorder(NativeAdListener.class));
        }
        // The native ad's loadAd calls onAdLoaded synchronously, so the event is present without
        // running any looper.
        assertEquals(Arrays.asList("onAdLoaded"), events);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        View adView = container.getChildAt(0);
        NativeAdBase ad = (NativeAdBase) lastAd;
        // Each getter builds its text from the placement id, so matching texts show the setter
        // copied each field into its own view.
        assertEquals(ad.getAdvertiserName(), text(adView, R.id.native_ad_title));
        assertEquals(ad.getAdSocialContext(), text(adView, R.id.native_ad_social_context));
        assertEquals(ad.getSponsoredTranslation(), text(adView, R.id.native_ad_sponsored_label));
        assertEquals(ad.getAdCallToAction(), text(adView, R.id.native_ad_call_to_action));
        // The setter must add an AdChoicesView as the first child of this container.
        assertTrue(((ViewGroup) adView.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdChoicesView);
        // A click listener is present only if the call-to-action was registered with the ad as a
        // clickable view.
        assertTrue(adView.findViewById(R.id.native_ad_call_to_action).hasOnClickListeners());
        return adView;
    }

    @Test
    public void nativeAdIsBoundIntoTheContainer() {
        View adView = loadNative(false);
        // Only the full native ad is checked for body text; the banner layout has no such
        // assertion.
        assertEquals(((NativeAdBase) lastAd).getAdBodyText(), text(adView, R.id.native_ad_body));
    }

    @Test
    public void nativeBannerAdIsBoundIntoTheContainer() {
        loadNative(true);
    }

    @Test
    public void bannersLoadAndReportToTheirListeners() {
        com.facebook.ads.AdView facebook = AdsConfig.setFbBanner(app, recorder(com.facebook.ads.AdListener.class));
        // The Facebook banner passes itself to onAdLoaded, so lastAd identifies the view that was
        // returned.
        assertSame(facebook, lastAd);
        com.google.android.gms.ads.AdView admob = AdsConfig.setAdmobBanner(app, admobRecorder());
        assertNotNull(admob);
        // One onAdLoaded from each banner; the StartApp banner takes no listener and is only
        // checked to exist.
        assertEquals(Arrays.asList("onAdLoaded", "onAdLoaded"), events);
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertNotNull(AdsConfig.setStartAppBanner(activity));
    }

    @Test
    public void admobInterstitialFailsWithCodeOneUntilLoadedThenShowsAndReportsAFailedReloadOnce() {
        AdsConfig.setAdmobInterstitial(admobRecorder());
        // The first call reports failure code 1 and shows nothing.
        assertEquals(Arrays.asList("onAdFailedToLoad 1"), events);

        events.clear();
        // The second call shows the ad, and the reload's onAdLoaded arrives between opened and
        // closed.
        AdsConfig.setAdmobInterstitial(admobRecorder());
        assertEquals(Arrays.asList("onAdOpened", "onAdLoaded", "onAdClosed"), events);

        events.clear();
        goOffline();
        AdsConfig.setAdmobInterstitial(admobRecorder());
        // Offline before the third call, so the reload reports failure code 2 once, again between
        // opened and closed.
        assertEquals(Arrays.asList("onAdOpened", "onAdFailedToLoad 2", "onAdClosed"), events);
    }

    @Test
    public void facebookInterstitialShowsToTheNewListenerAndReportsAFailedReloadOnce() {
        // Displayed then dismissed matches InterstitialAd.show, so an ad was already loaded when
        // the listener was set; the trailing onAdLoaded is a reload reaching the same new
        // listener.
        AppController.loadFB();
        AdsConfig.setFBInterstitial(recorder(InterstitialAdListener.class));
        assertEquals(Arrays.asList("onInterstitialDisplayed", "onInterstitialDismissed", "onAdLoaded"), events);

        events.clear();
        goOffline();
        AdsConfig.setFBInterstitial(recorder(InterstitialAdListener.class));
        // Offline, so the reload ends in onError instead of onAdLoaded, and only once.
        assertEquals(Arrays.asList("onInterstitialDisplayed", "onInterstitialDismissed", "onError"), events);
    }

    @Test
    public void rewardedVideoFailsWithCodeOneUntilLoadedThenShows() {
        // Rewarded video is set through an instance, unlike the static setters above.
        AdsConfig ads = new AdsConfig();
        ads.setAdmobRewardedVideo(recorder(RewardedVideoAdListener.class));
        // As with the AdMob interstitial, the first call fails with code 1.
        assertEquals(Arrays.asList("onRewardedVideoAdFailedToLoad 1"), events);

        events.clear();
        ads.setAdmobRewardedVideo(recorder(RewardedVideoAdListener.class));
        // The second call opens the video, reloads, then closes it.
        assertEquals(Arrays.asList("onRewardedVideoAdOpened", "onRewardedVideoAdLoaded", "onRewardedVideoAdClosed"), events);
    }

    @Test
    public void startAppInterstitialIsShownToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // The listener must see the ad displayed and then hidden within the call itself, with no
        // looper run.
        AdsConfig.setStartAppInterstitialAds(activity, StartAppAd.AdMode.VIDEO, recorder(AdDisplayListener.class));
        assertEquals(Arrays.asList("adDisplayed", "adHidden"), events);
    }
}
