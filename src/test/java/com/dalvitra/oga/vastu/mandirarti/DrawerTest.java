/*
 * Covers the navigation drawer and back handling of MainActivity: the settings and rate-us
 * entries, back closing an open drawer before popping a fragment, the exit dialog at the root, and
 * recreation keeping the subcategory list. Fragment transactions run on the main looper, so the
 * tests idle it after each action.
 */
package com.dalvitra.oga.vastu.mandirarti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.dalvitra.oga.vastu.mandirarti.Utils.UpdateUtils;
import com.dalvitra.oga.vastu.mandirarti.adsconfig.ConstantKey;
import com.dalvitra.oga.vastu.mandirarti.rest.model.HomeAdsData;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        TestSupport.resetAppState();
        // The controller is kept so recreationKeepsTheSubcategoryList can recreate the same
        // activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private Fragment shownFragment() {
        return activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void selectInDrawer(int id) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Runs the menu item as if the user had chosen it; idling then lets the posted fragment
        // transaction run.
        nav.getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openSubcategories() throws InterruptedException {
        // The click waits until the three root rows are laid out, because getChildAt(0) needs a
        // row to exist.
        TestSupport.waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.lvGenericList)).getChildCount() == 3);
        ((RecyclerView) activity.findViewById(R.id.lvGenericList)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SubCategoriesListFragment.class, shownFragment().getClass());
    }

    @Test
    public void settingsOpensMoreAppsAndBackReturns() {
        selectInDrawer(R.id.nav_settings);
        assertTrue(shownFragment() instanceof SettingsFragment);
        // CURRENT_FRAGMENT follows the report SettingsFragment makes in onStart.
        assertTrue(activity.CURRENT_FRAGMENT instanceof SettingsFragment);

        ListView preferences = shownFragment().getView().findViewById(android.R.id.list);
        // Position 0 is the more_apps entry, whose intent opens the developer page.
        preferences.performItemClick(null, 0, 0);
        assertEquals(ConstantKey.DEV_PRE_URL + ConstantKey.DEV_NAME, shadowOf(activity).getNextStartedActivity().getDataString());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownFragment() instanceof CategoriesListFragment);
        // After the pop, the root list is again both the shown fragment and CURRENT_FRAGMENT.
        assertTrue(activity.CURRENT_FRAGMENT instanceof CategoriesListFragment);
    }

    @Test
    public void rateUsOpensTheStoreListing() {
        selectInDrawer(R.id.nav_rateus);
        // Robolectric records the started intent without resolving it, so the market form is tried
        // first and no fallback happens.
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backClosesTheOpenDrawerBeforePopping() throws InterruptedException {
        openSubcategories();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer is opened without animation, so it is already open when back is pressed.
        drawer.openDrawer(GravityCompat.START, false);

        activity.onBackPressed();
        // Sixty steps of 16 ms give about one second of virtual time. computeScroll on each step
        // moves the drawer's closing animation on.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        // The first back only closes the drawer; the subcategory list stays.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(SubCategoriesListFragment.class, shownFragment().getClass());

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownFragment() instanceof CategoriesListFragment);
    }

    @Test
    public void backAtTheRootOnlineAsksBeforeExiting() {
        // The JSON has no versionData, so only the app list is set for the exit dialog.
        UpdateUtils.homeAdsData = new Gson().fromJson(
                "{\"fullAdsSubList\":[{\"name\":\"Other Prayers\",\"packageName\":\"com.example.other\"}]}", HomeAdsData.class);
        UpdateUtils.fullAdData = UpdateUtils.homeAdsData.getFullAdsSubList();

        // Back at the root list with ad data shows the exit dialog.
        activity.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // Choosing the listed app opens its store page and leaves the activity running.
        exit.getListView().performItemClick(null, 0, 0);
        assertEquals("market://details?id=com.example.other", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreationKeepsTheSubcategoryList() throws InterruptedException {
        openSubcategories();
        // Recreation destroys and rebuilds the activity. The subcategory fragment must come back
        // and load its two rows again.
        activity = controller.recreate().get();
        assertEquals(SubCategoriesListFragment.class, shownFragment().getClass());
        TestSupport.waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.lvGenericList)).getChildCount() == 2);
    }
}
