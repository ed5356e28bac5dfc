/*
 * Runs one Robolectric test from the launcher to MainActivity. It waits for the home-ads cache
 * only when a server is given, and it checks the three root categories. It prints the ad apps and
 * any update prompt so a person can see them, without asserting on them.
 */
package com.dalvitra.oga.vastu.mandirarti;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.dalvitra.oga.vastu.mandirarti.Utils.FileUtil;
import com.dalvitra.oga.vastu.mandirarti.Utils.UpdateUtils;
import com.dalvitra.oga.vastu.mandirarti.rest.model.HomeAdsData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * The app's start under Robolectric: the launcher splash, online, through its interstitial to
 * MainActivity. With -Dserver.base.url it asks that home-ads server, else a closed port.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherReachesMainActivity() throws Exception {
        // Clears state left by earlier tests, so it cannot change which path the start takes.
        TestSupport.resetAppState();
        boolean serverGiven = System.getProperty("server.base.url") != null;
        if (!serverGiven) {
            // Without a server, the request must fail, and the start is still expected to reach
            // MainActivity.
            TestSupport.pointAtAClosedPort();
        }
        Activity splash = TestSupport.launchTheLauncher();
        if (serverGiven) {
            // The answer is cached once it has been parsed and arranged.
            TestSupport.waitUntil(() -> FileUtil.getHomeAdFile(splash).exists());
        }
        // Advances five seconds of virtual time on the main looper so delayed posts, such as the
        // splash's move on, can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        MainActivity main = TestSupport.reachedMainActivity(splash);

        List<String> categories = TestSupport.shownNames(main);
        // The bundled database has three root categories.
        assertEquals(3, categories.size());
        System.out.println("Started " + splash.getClass().getSimpleName() + ", then " + main.getTitle()
                + " listing " + categories);
        if (UpdateUtils.fullAdData != null) {
            for (HomeAdsData.App app : UpdateUtils.fullAdData) {
                System.out.println("Home-ads app: " + app.getName() + " (" + app.getPackageName() + ")");
            }
        }
        // The update prompt is optional: it shows only when the server names a newer version.
        Dialog prompt = ShadowDialog.getLatestDialog();
        if (prompt != null && prompt.isShowing()) {
            System.out.println("Update prompt: " + ((TextView) prompt.findViewById(R.id.alertTitle)).getText());
        }
    }
}
