/*
 * Shows a splash screen that prepares ads and ad data, then moves on to MainActivity. onCreate
 * starts loading the Facebook and AdMob interstitials if they are not loaded yet, and schedules a
 * 5-second delay. After it, the offline path goes straight to callHome, while the online path runs
 * GoNext's ad chain. Meanwhile onStart fetches home ad data by package name and caches the raw
 * JSON in a file, or reads that file when offline or on any failure. Either way,
 * arrangeHomeAdsData publishes the data into static UpdateUtils fields, which MainActivity checks
 * later.
 */
package com.dalvitra.oga.vastu.mandirarti;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.dalvitra.oga.vastu.mandirarti.Utils.FileUtil;
import com.dalvitra.oga.vastu.mandirarti.Utils.UpdateUtils;
import com.dalvitra.oga.vastu.mandirarti.adsconfig.AdsConfig;
import com.dalvitra.oga.vastu.mandirarti.adsconfig.AppController;
import com.dalvitra.oga.vastu.mandirarti.receiver.ConnectivityChangeReceiver;
import com.dalvitra.oga.vastu.mandirarti.rest.ApiClient;
import com.dalvitra.oga.vastu.mandirarti.rest.ApiInterface;
import com.dalvitra.oga.vastu.mandirarti.rest.model.HomeAdsData;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.gson.Gson;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class firstpage extends Activity {
    /**
     * Posts to the main thread; its pending callback is dropped in onDestroy.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firstpage);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Only interstitials not already loaded are requested, so the 5-second delay gives them
        // time to load before GoNext needs them.
        if (!AdsConfig.mFBInterstitialAd.isAdLoaded()) {
            AppController.loadFB();
        }
        if (!AdsConfig.mAdmobInterstitialAd.isLoaded()) {
            AppController.loadAM();
        }
        try {
            // Runs once the splash delay is over
            handler.postDelayed(() -> {
                if(ConnectivityChangeReceiver.isConnected()) {
                    GoNext(true, false);
                } else {
                    callHome();
                }
            }, 5000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fallback chain: tryAdmob true tries AdMob. An AdMob load failure moves to Facebook
     * (tryFacebook true). A Facebook error, or a Facebook ad that is not loaded, moves to StartApp
     * (both false). Each ad leads to callHome when it closes or is not displayed.
     */
    public void GoNext(final boolean tryAdmob, boolean tryFacebook) {
        if (tryAdmob) {
            AdsConfig.setAdmobInterstitial(new AdListener() {
                @Override
                public void onAdClosed() {
                    firstpage.this.callHome();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed reload after the ad has closed lands here too; by then the splash
                    // has already moved on.
                    if (!isFinishing()) {
                        GoNext(false, true);
                    }
                }
            });
        } else if (tryFacebook) {
            // Facebook is tried only if its interstitial has already finished loading; otherwise
            // the chain moves straight to StartApp.
            if (AdsConfig.mFBInterstitialAd.isAdLoaded()) {
                AdsConfig.setFBInterstitial(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        callHome();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback, also for a failed reload after the ad was dismissed

                        if (!isFinishing()) {
                            GoNext(false, false);
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                });
            }else {
                GoNext(false, false);
            }
        } else {
            // StartApp is the last step, so adHidden and adNotDisplayed both lead to callHome, and
            // the splash never waits on an ad that is not shown.
            AdsConfig.setStartAppInterstitialAds(this, StartAppAd.AdMode.AUTOMATIC,new AdDisplayListener() {

                @Override
                public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                    // Called after the ad has been hidden
                    callHome();
                }

                @Override
                public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    // Called after the ad has been displayed on the screen
                }

                @Override
                public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                    // Called when the ad has been clicked
                }

                @Override
                public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    callHome();
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Online, ad data is fetched by package name. An error status, an unparsable body, an
        // exception or a network failure falls back to the cached file.
        if(ConnectivityChangeReceiver.isConnected()) {
            // The request is asynchronous, so the splash delay runs on while the data is fetched.
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            apiInterface.getHomeAdsData(getPackageName()).enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // Retrofit gives a null body for error statuses, which sends the code to
                        // the cached file.
                        if (response.body() != null) {
                            // The body can be read only once, so the string is kept both for
                            // parsing and for saving.
                            String homeAdsString = response.body().string();

                            // Gson returns null for empty input, which is treated like a missing
                            // body.
                            UpdateUtils.homeAdsData = new Gson().fromJson(homeAdsString, HomeAdsData.class);
                            if (UpdateUtils.homeAdsData != null) {
                                arrangeHomeAdsData();
                                // Saved only after a successful parse, so the file checkAdsInLocal
                                // reads always holds JSON that parsed once.
                                FileUtil.saveFileToSdCard(FileUtil.getHomeAdFile(firstpage.this), homeAdsString);

                            } else {
                                checkAdsInLocal();
                            }
                        } else {
                            checkAdsInLocal();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        checkAdsInLocal();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    try {
                        t.printStackTrace();
                    } catch (Exception e) {
                    }
                    checkAdsInLocal();
                }
            });
        } else {
            checkAdsInLocal();
        }
    }

    @Override
    protected void onDestroy() {
        // A splash left before its delay ends starts nothing afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Reads the cached JSON file line by line, parses it into UpdateUtils.homeAdsData, and
     * arranges it when parsing yields an object. A missing file is only logged, and homeAdsData
     * keeps whatever value it had.
     */
    private void checkAdsInLocal() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(FileUtil.getHomeAdFile(this)));
            StringBuilder homeAdsJson = new StringBuilder();

            String line = null;
            try {
                line = reader.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }

            while (line != null) {
                homeAdsJson.append(line);
                // readLine strips line terminators, so a newline is put back to keep the text as
                // it was saved.
                homeAdsJson.append("\n");
                try {
                    line = reader.readLine();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            UpdateUtils.homeAdsData = new Gson().fromJson(homeAdsJson.toString(), HomeAdsData.class);
            if (UpdateUtils.homeAdsData != null) {
                arrangeHomeAdsData();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void arrangeHomeAdsData() {
        // fullAdData is replaced only by a non-empty list, so a missing or empty list keeps any
        // earlier value. The update check then runs with this activity as its context.
        if (UpdateUtils.homeAdsData.getFullAdsSubList() != null && UpdateUtils.homeAdsData.getFullAdsSubList().size() != 0) {
            UpdateUtils.fullAdData = UpdateUtils.homeAdsData.getFullAdsSubList();
        }
        UpdateUtils.checkForUpdate(this);
    }

    private void callHome(){
        // Finishing the splash removes it from the back stack, so Back in MainActivity does not
        // return here.
        Intent i = new Intent(firstpage.this, MainActivity.class);
        startActivity(i);
        finish();
    }
}
