/*
 * Drives the splash activity (firstpage) under Robolectric and checks where it leads. It must
 * reach MainActivity when interstitials are unloaded, when the device is offline or when an ad
 * reload fails, and it must start nothing when closed early. A local HttpServer on a free port
 * serves the home-ads body, and the app reaches it through the server.base.url system property.
 * Setup points that property at a closed port, so requests fail unless a test calls serve. The
 * tests then check parsing into UpdateUtils.fullAdData, writing of the cache file, falling back to
 * that cache, and the update dialog for a newer versionCode. Static app state is reset before each
 * test because it outlives activities.
 */
package com.dalvitra.oga.vastu.mandirarti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.dalvitra.oga.vastu.mandirarti.Utils.FileUtil;
import com.dalvitra.oga.vastu.mandirarti.Utils.UpdateUtils;
import com.dalvitra.oga.vastu.mandirarti.adsconfig.AdsConfig;
import com.google.android.gms.ads.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The %s placeholder takes the versionCode, so String.format(HOME_ADS, "2") ends in
     * {"versionCode":2}; in the tests below "1" gives no update prompt and "2" gives one.
     */
    private static final String HOME_ADS = "{\"fullAdsSubList\":[{\"name\":\"Other Prayers\",\"packageName\":\"com.example.other\"}],"
            + "\"versionData\":{\"versionCode\":%s}}";
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    /**
     * Query of the last /homeads request, written on the server's thread and read only after
     * waitUntil has seen the cache written.
     */
    private String askedQuery;

    @Before
    public void pointAtAClosedPort() throws Exception {
        TestSupport.resetAppState();
        TestSupport.pointAtAClosedPort();
    }

    @After
    public void stopServer() {
        // Cleared so no later test reaches this test's stopped server through the property.
        System.clearProperty("server.base.url");
        if (server != null) {
            // A delay of 0 stops the server at once, without waiting for open exchanges.
            server.stop(0);
        }
    }

    private void serve(String body) throws Exception {
        // Port 0 lets the system pick a free port, read back below for the base URL; a backlog of
        // 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/homeads", exchange -> {
            // Every request records its query and gets the same body with status 200 and its exact
            // byte length.
            askedQuery = exchange.getRequestURI().getQuery();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Set only after start, because the chosen port is known only then; it replaces the
        // closed-port URL from setup.
        System.setProperty("server.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private void goOffline() {
        // A null active network is how these tests make the app see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private File cache() {
        return FileUtil.getHomeAdFile(app);
    }

    private Activity launchAndWait() throws Exception {
        Activity splash = TestSupport.launchTheLauncher();
        // Advances the main looper by five seconds of clock, running the splash work due by then;
        // anything posted for later stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return splash;
    }

    private MainActivity reachedMainActivity(Activity splash) {
        return TestSupport.reachedMainActivity(splash);
    }

    @Test
    public void unloadedInterstitialsFallThroughToStartApp() throws Exception {
        Intent launch = new Intent(app, firstpage.class);
        Activity splash = Robolectric.buildActivity(firstpage.class, launch).setup().get();
        // The ad objects are assigned after setup but before the looper runs, so the splash's
        // delayed step meets interstitials that were never loaded and must still start
        // MainActivity.
        AdsConfig.mAdmobInterstitialAd = new InterstitialAd(app);
        AdsConfig.mFBInterstitialAd = new com.facebook.ads.InterstitialAd(app, "fb");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        reachedMainActivity(splash);
    }

    @Test
    public void offlineSplashGoesStraightToMainActivity() throws Exception {
        // Offline before launch, so the splash runs its no-network path.
        goOffline();
        AdsConfig.mAdmobInterstitialAd = new InterstitialAd(app);
        Activity splash = launchAndWait();
        reachedMainActivity(splash);
    }

    @Test
    public void leavingTheSplashEarlyStartsNothing() {
        goOffline();
        ActivityController<firstpage> splash = Robolectric.buildActivity(firstpage.class).setup();
        // The activity is finished and destroyed before the looper runs, so any navigation posted
        // during setup comes due after it is gone and must start nothing.
        splash.get().finish();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void aFailedReloadAfterTheFacebookAdStartsMainActivityOnce() throws Exception {
        firstpage splash = (firstpage) TestSupport.launchTheLauncher();
        // Offline only after launch, so the ad reload that follows GoNext fails.
        goOffline();
        splash.GoNext(false, true);
        reachedMainActivity(splash);
        // reachedMainActivity consumed one started intent, so a null here shows MainActivity was
        // started exactly once despite the failed reload.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void homeAdsDataIsParsedAndCachedFromTheServer() throws Exception {
        String body = String.format(HOME_ADS, "1");
        serve(body);
        launchAndWait();
        // The cache is written off the main thread, so the test waits until its length matches the
        // body; the body is ASCII, so its char count equals its byte count.
        TestSupport.waitUntil(() -> cache().length() == body.length());
        // The app asks for its own package in the query string.
        assertEquals("package=" + app.getPackageName(), askedQuery);
        assertEquals("com.example.other", UpdateUtils.fullAdData.get(0).getPackageName());
        assertEquals(body, new String(Files.readAllBytes(cache().toPath()), StandardCharsets.UTF_8));
        // A versionCode of 1 in the body leaves isUpdateAvailable false.
        assertFalse(AdsConfig.isUpdateAvailable);
    }

    @Test
    public void cacheIsReadWhenTheServerFailsOrItsBodyDoesNotParse() throws Exception {
        // The cache is seeded before launch while setup's closed port is still in force, so the
        // parsed data can come only from the file.
        FileUtil.saveFileToSdCard(cache(), String.format(HOME_ADS, "1"));
        launchAndWait();
        TestSupport.waitUntil(() -> UpdateUtils.fullAdData != null);
        assertEquals("Other Prayers", UpdateUtils.fullAdData.get(0).getName());

        // Clears the parsed data so the second check cannot pass on what the first launch left;
        // the cache file keeps its earlier content.
        TestSupport.resetAppState();
        // A 200 answer that is HTML rather than JSON must also fall back to the cached body.
        serve("<html>not json</html>");
        launchAndWait();
        TestSupport.waitUntil(() -> UpdateUtils.fullAdData != null);
        assertEquals("Other Prayers", UpdateUtils.fullAdData.get(0).getName());
    }

    /**
     * Set by updatePromptAfterStart so a test can read the activities that MainActivity starts.
     */
    private MainActivity main;

    private AlertDialog updatePromptAfterStart(String latestVersion) throws Exception {
        // Offline, so the version the app compares comes from the seeded cache.
        goOffline();
        FileUtil.saveFileToSdCard(cache(), String.format(HOME_ADS, latestVersion));
        main = reachedMainActivity(launchAndWait());
        // getLatestDialog gives null when no dialog was shown, which sameVersionDoesNotPrompt
        // relies on.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionPromptsAndUpdateOpensTheStore() throws Exception {
        AlertDialog prompt = updatePromptAfterStart("2");
        assertTrue(prompt.isShowing());
        // The title shows versionCode 2 as "2.0".
        assertEquals("New Version 2.0 Available", ((TextView) prompt.findViewById(R.id.alertTitle)).getText().toString());

        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the dismissal and the activity start queued by the click.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        Intent store = shadowOf(main).getNextStartedActivity();
        // The store is opened through a market URI naming this package.
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void sameVersionDoesNotPrompt() throws Exception {
        assertNull(updatePromptAfterStart("1"));
    }
}
