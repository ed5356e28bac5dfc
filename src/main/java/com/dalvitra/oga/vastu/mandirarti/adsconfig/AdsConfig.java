/*
 * Wraps three ad SDKs (Facebook Audience Network, Google Mobile Ads and StartApp) in helpers that
 * create or reuse an ad object, attach a listener that forwards callbacks to the caller's
 * listener, and then start a load or a show. The native helpers inflate a layout into the caller's
 * container only after the ad loads, then bind the ad's text and click targets. The interstitial
 * and rewarded helpers work on shared static ad objects that must be assigned before they are
 * called. After a close, those helpers request the next ad so one is loading for the following
 * call. Ad keys come from ConstantKey, which this class extends.
 */
package com.dalvitra.oga.vastu.mandirarti.adsconfig;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvitra.oga.vastu.mandirarti.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad objects are held in static fields that live for the whole process, so lint's
 * static-field-leak warning is silenced for the class.
 */
@SuppressLint("StaticFieldLeak")
public class AdsConfig extends ConstantKey {
    public static float versioncode = 0;
    /**
     * Shared AdMob interstitial; setAdmobInterstitial dereferences it without a null check, so it
     * must be assigned before that call.
     */
    public static InterstitialAd mAdmobInterstitialAd;
    /**
     * Shared Facebook interstitial that setFBInterstitial shows directly, so it must be assigned
     * before that method runs.
     */
    public static com.facebook.ads.InterstitialAd mFBInterstitialAd;
    /**
     * Shared rewarded-video object used by setAdmobRewardedVideo, both for showing and for
     * reloading after a close.
     */
    public static RewardedVideoAd mRewardedVideoAd;
    public static boolean isUpdateAvailable = false;
    public static String imagePath;
    public static int fullqctAdCount = 1;
    public static boolean isfirst = true;
    public static int qctRandomCount;
    public static int qctRandomCount1;
    public static int blinkAdsCountnew;
    public static int bannerAdsCount;
    public static boolean isfirsttime = true;
    public static int amfbst = 0;
    public static int fbamst = 0;
    public static int fbamstCount = 0;
    public static int fbamstqctCount = 0;
    public static boolean isfromallvideo = false;
    /**
     * Creates a fresh Facebook native ad on each call and starts loading it. viewGroup is touched
     * only inside onAdLoaded, so if loading fails the container is left as it was and only onError
     * reaches the caller.
     */
    public static void setFbNative(Context context, final ViewGroup viewGroup, final NativeAdListener adListener) {
        final NativeAd mFBNativeAd = new NativeAd(context, fB_NATIVE_KEY);
        mFBNativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }
            @Override
            public void onError(Ad ad, AdError error) {
                // Any exception thrown by the caller's listener is swallowed here so it cannot
                // propagate back into the SDK callback.
                try {
                    adListener.onError(ad, error);

                } catch (Exception e) {

                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    // The loaded ad is compared by identity with the instance created above, and a
                    // different instance is passed straight to the caller.
                    if (mFBNativeAd != ad) {
                        adListener.onAdLoaded(ad);
                    }
                    // Clears any earlier view registration on this ad before the newly inflated
                    // views are registered below.
                    mFBNativeAd.unregisterView();
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // attachToRoot is false, so viewGroup supplies only the layout params and the
                    // view is attached explicitly on the next line.
                    View adView = inflater.inflate(R.layout.native_ad_unit, viewGroup, false);

                    // Each successful load appends another ad view, and existing children of
                    // viewGroup are not removed.
                    viewGroup.addView(adView);
                    viewGroup.setVisibility(View.VISIBLE);

                    LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(context, mFBNativeAd, true);
                    // Index 0 places the AdChoices icon first in its container.
                    adChoicesContainer.addView(adChoicesView, 0);

                    AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                    TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                    MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                    TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                    TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                    Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                    nativeAdSocialContext.setText(mFBNativeAd.getAdSocialContext());
                    nativeAdCallToAction.setText(mFBNativeAd.getAdCallToAction());
                    // INVISIBLE, rather than GONE, keeps the button's space in the layout when the
                    // ad has no call to action.
                    nativeAdCallToAction.setVisibility(mFBNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdTitle.setText(mFBNativeAd.getAdvertiserName());
                    nativeAdBody.setText(mFBNativeAd.getAdBodyText());
                    sponsoredLabel.setText(mFBNativeAd.getSponsoredTranslation());

                    // Only the icon, media and call-to-action views are click targets; the title
                    // and body text do not respond to taps.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdIcon);
                    clickableViews.add(nativeAdMedia);
                    clickableViews.add(nativeAdCallToAction);
                    // Registers the whole container, with the media and icon views receiving the
                    // ad's image content.
                    mFBNativeAd.registerViewForInteraction(viewGroup, nativeAdMedia, nativeAdIcon, clickableViews);
                    // The caller is notified only after all views are bound, so it can rely on the
                    // layout being filled.
                    adListener.onAdLoaded(ad);
                } catch (Exception e) {

                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        mFBNativeAd.loadAd();


    }

    /**
     * Follows the same flow as setFbNative but uses the smaller native_banner_ad_unit layout,
     * which has no body text or media view, so the icon is the only image.
     */
    public static void setFbNativeBanner(Context context, final ViewGroup viewGroup, final NativeAdListener adListener) {
        final NativeBannerAd mFBNativeBannerAd = new NativeBannerAd(context, fB_NATIVE_BANNER_KEY);
        mFBNativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {
                try {
                    adListener.onError(ad, error);
                } catch (Exception e) {

                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    if (mFBNativeBannerAd != ad) {
                        adListener.onAdLoaded(ad);
                    }
                    mFBNativeBannerAd.unregisterView();

                    // Add the Ad view into the ad container.
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View adView = inflater.inflate(R.layout.native_banner_ad_unit, viewGroup, false);
                    viewGroup.addView(adView);
                    viewGroup.setVisibility(View.VISIBLE);

                    // Add the AdChoices icon
                    RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(context, mFBNativeBannerAd, true);
                    adChoicesContainer.addView(adChoicesView, 0);

                    // Setting all the Views

                    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                    TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                    TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                    AdIconView nativeIconView = adView.findViewById(R.id.native_icon_view);
                    Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                    nativeAdCallToAction.setText(mFBNativeBannerAd.getAdCallToAction());
                    nativeAdCallToAction.setVisibility(mFBNativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdTitle.setText(mFBNativeBannerAd.getAdvertiserName());
                    nativeAdSocialContext.setText(mFBNativeBannerAd.getAdSocialContext());
                    sponsoredLabel.setText(mFBNativeBannerAd.getSponsoredTranslation());

                    // You can use the following to specify the clickable areas.
                    List<View> clickableViews = new ArrayList<>();
                    // The title and call-to-action are the click targets here; the icon is passed
                    // separately as the ad's icon view.
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);

                    // Unlike setFbNative, interaction is registered on the inflated adView rather
                    // than on the whole viewGroup.
                    mFBNativeBannerAd.registerViewForInteraction(adView, nativeIconView, clickableViews);
                    adListener.onAdLoaded(ad);

                } catch (Exception e) {

                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        mFBNativeBannerAd.loadAd();


    }

    /**
     * Replaces mFBInterstitialAd's listener with a forwarding one and shows the ad at once, so the
     * static object must already be assigned.
     */
    public static void setFBInterstitial(final InterstitialAdListener adListener) {
        mFBInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                adListener.onInterstitialDisplayed(ad);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                adListener.onInterstitialDismissed(ad);
                // Reloading after dismissal means the same static object is loading a fresh ad for
                // the next call.
                mFBInterstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                adListener.onError(ad, adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adListener.onAdLoaded(ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
                adListener.onAdClicked(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                adListener.onLoggingImpression(ad);
            }
        });
        mFBInterstitialAd.show();

    }

    /**
     * Builds a 50dp-high Facebook banner, starts its load and returns it immediately. The caller
     * must add the returned view to a layout, and results arrive later through adListener.
     */
    public static AdView setFbBanner(Context context, final com.facebook.ads.AdListener adListener) {
        AdView adView = new AdView(context, fB_BANNER_KEY, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                adListener.onError(ad, error);

            }

            @Override
            public void onAdLoaded(Ad ad) {
                adListener.onAdLoaded(ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
                adListener.onAdClicked(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                adListener.onLoggingImpression(ad);
            }
        });
        adView.loadAd();
        return adView;
    }

    /**
     * This is an instance method, unlike the other banner helpers, so it needs an AdsConfig
     * object. It builds a 250dp-high medium rectangle from fB_MEDIUM_RECTANGLE_KEY.
     */
    public AdView setFbMediumRectBanner(Context context, final com.facebook.ads.AdListener adListener) {
        AdView adView = new AdView(context, fB_MEDIUM_RECTANGLE_KEY, AdSize.RECTANGLE_HEIGHT_250);
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                adListener.onError(ad, error);

            }

            @Override
            public void onAdLoaded(Ad ad) {
                adListener.onAdLoaded(ad);
            }

            @Override
            public void onAdClicked(Ad ad) {
                adListener.onAdClicked(ad);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                adListener.onLoggingImpression(ad);
            }
        });
        adView.loadAd();
        return adView;
    }

    /**
     * Builds a 300x250 AdMob medium rectangle using the same unit key as setAdmobBanner. It
     * forwards all seven callbacks and starts loading before returning the unattached view.
     */
    public static com.google.android.gms.ads.AdView setAdmobBanner_Medium_Rectangle(Context context, final com.google.android.gms.ads.AdListener adListener) {
        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
        adView.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(adMobBannerKey);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                adListener.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adListener.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                adListener.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                adListener.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                adListener.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                adListener.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                adListener.onAdImpression();
            }
        });
        // This is a default request with no targeting or test-device settings.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        return adView;

    }

    /**
     * Works like setAdmobBanner_Medium_Rectangle but with the standard BANNER size; the view is
     * returned before loading finishes.
     */
    public static com.google.android.gms.ads.AdView setAdmobBanner(Context context, final com.google.android.gms.ads.AdListener adListener) {
        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(adMobBannerKey);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                adListener.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adListener.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                adListener.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                adListener.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                adListener.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                adListener.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                adListener.onAdImpression();
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        return adView;

    }

    /**
     * Shows mAdmobInterstitialAd only if it has finished loading; otherwise it starts a load and
     * reports failure at once so the caller can carry on without an ad. For example, a call made
     * before any load completes gets onAdFailedToLoad(1), and a later call can then show the ad.
     */
    public static void setAdmobInterstitial(final com.google.android.gms.ads.AdListener adListener) {
        if (mAdmobInterstitialAd.isLoaded()) {
            // The listener is installed just before show, so this call's caller receives the close
            // and other events of this showing.
            mAdmobInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    adListener.onAdLoaded();

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    adListener.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdOpened() {
                    adListener.onAdOpened();
                }

                @Override
                public void onAdLeftApplication() {
                    adListener.onAdLeftApplication();
                }

                @Override
                public void onAdClosed() {
                    // The next ad is requested before the caller is notified, so it is already
                    // loading when the caller resumes.
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mAdmobInterstitialAd.loadAd(adRequest);
                    adListener.onAdClosed();
                }

            });
            mAdmobInterstitialAd.show();
        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdmobInterstitialAd.loadAd(adRequest);
            adListener.onAdFailedToLoad(1);
        }

    }

    /**
     * Shows the rewarded video if it is loaded; otherwise it starts a load with
     * adMobRewardedVideoKey and reports failure at once. The forwarding listener is set after that
     * branch and replaces any previous one, so later events such as onRewarded reach this call's
     * adListener.
     */
    public void setAdmobRewardedVideo(final RewardedVideoAdListener adListener) {
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();

        } else {
            mRewardedVideoAd.loadAd(adMobRewardedVideoKey, new AdRequest.Builder().build());
            adListener.onRewardedVideoAdFailedToLoad(1);
        }
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                adListener.onRewardedVideoAdLoaded();
            }

            @Override
            public void onRewardedVideoAdOpened() {
                adListener.onRewardedVideoAdOpened();
            }

            @Override
            public void onRewardedVideoStarted() {
                adListener.onRewardedVideoStarted();
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Reloading after a close keeps an ad on its way for the next call to this method.
                mRewardedVideoAd.loadAd(adMobRewardedVideoKey, new AdRequest.Builder().build());
                adListener.onRewardedVideoAdClosed();

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                adListener.onRewarded(rewardItem);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                adListener.onRewardedVideoAdLeftApplication();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                adListener.onRewardedVideoAdFailedToLoad(i);
            }

            @Override
            public void onRewardedVideoCompleted() {
                adListener.onRewardedVideoCompleted();
            }
        });

    }

    /**
     * Creates a StartApp banner tied to the Activity with empty callbacks, so load results and
     * clicks are not reported. The caller must add the returned view itself.
     */
    public static Banner setStartAppBanner(Activity context) {
        return new Banner(context, new BannerListener() {
            @Override
            public void onReceiveAd(View view) {

            }

            @Override
            public void onFailedToReceiveAd(View view) {

            }

            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Creates a new StartAppAd on each call, loads the requested mode and calls showAd straight
     * after loadAd. The wrapper listener forwards all four display events to adDisplayListener.
     */
    public static void setStartAppInterstitialAds(Activity context, StartAppAd.AdMode adMode, final AdDisplayListener adDisplayListener) {
        StartAppAd mAppAd = new StartAppAd(context);
        AdDisplayListener currentListener = new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                adDisplayListener.adHidden(ad);
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                adDisplayListener.adDisplayed(ad);
            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                adDisplayListener.adNotDisplayed(ad);
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                adDisplayListener.adClicked(ad);
            }
        };
        // VIDEO, AUTOMATIC and OFFERWALL pass through unchanged; any other mode falls to the
        // default branch and loads FULLPAGE.
        switch (adMode) {
            case VIDEO:
                mAppAd.loadAd(StartAppAd.AdMode.VIDEO);
                mAppAd.showAd(currentListener);
                break;
            case AUTOMATIC:
                mAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
                mAppAd.showAd(currentListener);
                break;
            case OFFERWALL:
                mAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);
                mAppAd.showAd(currentListener);
                break;
            default:
                mAppAd.loadAd(StartAppAd.AdMode.FULLPAGE);
                mAppAd.showAd(currentListener);
                break;

        }

    }
}
