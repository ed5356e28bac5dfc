/*
 * Hosts the category browsing screens in one fragment container, under a toolbar and a navigation
 * drawer. A fresh start adds a CategoriesListFragment and may offer an update dialog; a recreated
 * activity puts back the fragment saved under "mContent". Picks reported by the category and
 * subcategory list fragments go through handleCategorySelecton. That method either swaps in a
 * SubCategoriesListFragment on the back stack or opens DetailsActivity with the category as an
 * extra. CURRENT_FRAGMENT is shared state: addFragment sets it, fragments reset it from their
 * onStart, and onSaveInstanceState stores it.
 */
package com.dalvitra.oga.vastu.mandirarti;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import com.dalvitra.oga.vastu.mandirarti.Models.Category;
import com.dalvitra.oga.vastu.mandirarti.Models.Data;
import com.dalvitra.oga.vastu.mandirarti.Utils.RequestUtils;
import com.dalvitra.oga.vastu.mandirarti.Utils.UpdateUtils;
import com.dalvitra.oga.vastu.mandirarti.Utils.Utils;
import com.dalvitra.oga.vastu.mandirarti.adsconfig.AdsConfig;
import com.dalvitra.oga.vastu.mandirarti.exitdailog.ExitAppDialog;
import com.dalvitra.oga.vastu.mandirarti.receiver.ConnectivityChangeReceiver;
import com.dalvitra.oga.vastu.mandirarti.rest.model.VersionData;

public class MainActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        CategoriesListFragment.OnCategorySelectedListener, SubCategoriesListFragment.OnSubCategorySelectedListener,
        Utils.OnFragmentBackButtonPressedListener {

    /**
     * Keys shared with other classes: SubCategoriesListFragment reads SELECTED_CATEGORY_ID from
     * its arguments, and the other two name the parcelable extras put on the DetailsActivity
     * intent.
     */
    public static final String SELECTED_CATEGORY_ID = "SELECTED_CATEGORY_ID";
    public static final String SELECTED_CATEGORY = "SELECTED_CATEGORY";
    public static final String SELECTED_DATA = "SELECTED_DATA";
    /**
     * Fragment that this activity treats as shown; it is what gets saved with the instance state.
     */
    Fragment CURRENT_FRAGMENT;
    CoordinatorLayout cl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cl = findViewById(R.id.coordinatorLayout);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar toolbar = findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle wires the toolbar's drawer icon to the drawer; syncState makes the icon match
        // whether the drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        FragmentManager fman = getFragmentManager();
        FragmentTransaction ft = fman.beginTransaction();

        // On recreation the fragment saved by onSaveInstanceState is read back under the same
        // "mContent" key, and replace leaves it as the only fragment in the container.
        if (savedInstanceState != null) {
            CURRENT_FRAGMENT = getFragmentManager().getFragment(savedInstanceState, "mContent");
            ft.replace(R.id.fragment_container, CURRENT_FRAGMENT);
            ft.commit();
        } else {
            CURRENT_FRAGMENT = new CategoriesListFragment();

            ft.add(R.id.fragment_container, CURRENT_FRAGMENT);
            ft.commit();
            // The update offer is made only on a fresh start. The static
            // VersionData.isShownUpdateDialog flag limits it to once per process, even across
            // recreations.
            if (AdsConfig.isUpdateAvailable && !VersionData.isShownUpdateDialog) {
                showUpdateDialog();
            }
        }
    }

    /**
     * Kept in a field so that both button handlers can dismiss the dialog they belong to.
     */
    private AlertDialog alertDialog;

    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The title is built from AdsConfig.versioncode; a value of 5 gives "New Version 5
        // Available".
        builder.setTitle("New Version " + AdsConfig.versioncode + " Available");
        builder.setMessage(getResources().getString(R.string.getUpdateData));
        final MainActivity activity = this;

        builder.setPositiveButton("Update", (dialog, which) -> {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            RequestUtils.selectRateUs(activity, activity.getPackageName());
        });
        builder.setNegativeButton("No Thanks", (dialog, which) -> {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        });
        // A failure while building or showing only logs. The shown flag is set only after show
        // returns, so a failed attempt can be retried on a later fresh start.
        try {
            alertDialog = builder.create();
            if (alertDialog != null) {
                alertDialog.show();
                VersionData.isShownUpdateDialog = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCategorySelected(final Category category) {
        handleCategorySelecton(category);
    }

    private void handleCategorySelecton(Category category) {
        // The long type id is cast to int for the switch. 1 drills into this category's
        // subcategories and 2 opens the details screen; 0 and any other value do nothing.
        switch ((int) category.getCategoryTypeID()) {
            case 0:
                break;
            case 1:
                Bundle args = new Bundle();
                // The sub-list fragment filters its query on this id as the parent category.
                args.putLong(SELECTED_CATEGORY_ID, category.getID());
                FragmentTransaction ft = addFragment(args, new SubCategoriesListFragment());

                ft.addToBackStack(null);
                ft.commit();
                break;
            case 2:
                startDetailsActivity(category);
                break;
        }
    }

    /**
     * Returns an uncommitted transaction that replaces the container with f and puts it on the
     * back stack; the caller must commit it. CURRENT_FRAGMENT is updated at once, before the
     * commit takes effect. Settings passes null args.
     */
    private FragmentTransaction addFragment(Bundle args, Fragment f) {
        FragmentManager fman = getFragmentManager();
        FragmentTransaction ft = fman.beginTransaction();

        f.setArguments(args);
        CURRENT_FRAGMENT = f;

        ft.replace(R.id.fragment_container, CURRENT_FRAGMENT);
        ft.addToBackStack(null);


        return ft;
    }

    @Override
    public void onSubCategorySelected(Category category) {
        handleCategorySelecton(category);
    }

    /**
     * Two overloads differ only in key: a Category goes under SELECTED_CATEGORY, and a Data item
     * under SELECTED_DATA.
     */
    private void startDetailsActivity(Category category) {
        Bundle extras = new Bundle();
        extras.putParcelable(SELECTED_CATEGORY, category);

        Intent i = new Intent(this, DetailsActivity.class);
        i.putExtras(extras);

        startActivity(i);
    }

    private void startDetailsActivity(Data data) {
        Bundle extras = new Bundle();
        extras.putParcelable(SELECTED_DATA, data);

        Intent i = new Intent(this, DetailsActivity.class);
        i.putExtras(extras);

        startActivity(i);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

         if (id == R.id.nav_settings) {
            addFragment(null, new SettingsFragment()).commit();
        }

        // Tries the store app through a market: link first. If no activity handles that, the
        // ActivityNotFoundException falls back to the web listing for the same package name.
        if (id == R.id.nav_rateus) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + this.getPackageName())));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
            }
        }

        // The drawer closes after any item, and returning true marks the item as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Opens the details screen for a bookmarked Data item through the Data overload.
     */
    public void onBookmarkSelected(Data data) {
        startDetailsActivity(data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stored under "mContent", the key onCreate reads back when the activity is recreated.
        getFragmentManager().putFragment(outState, "mContent", CURRENT_FRAGMENT);
    }

    @Override
    public void FragmentBackButtonPressed(Fragment f) {
        // Fragments call this from their onStart. After a back-stack pop, the fragment that
        // reappears becomes CURRENT_FRAGMENT again, so the saved fragment follows what is on
        // screen.
        CURRENT_FRAGMENT = f;
    }

    @Override
    public void onBackPressed() {

        FragmentManager fman = getFragmentManager();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back is handled in three steps: an open drawer closes first, then the fragment back
        // stack pops, and only at the root does the app leave.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (fman.getBackStackEntryCount() != 0) {
                fman.popBackStack();
            } else {
               // At the root, the exit dialog is shown only when online and the splash screen has
               // loaded home ad data. Otherwise the task is finished (finishAffinity exists from
               // API 16) and the process ends.
               if (ConnectivityChangeReceiver.isConnected() && UpdateUtils.homeAdsData != null) {
                    new ExitAppDialog(this).show();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        finishAffinity();
                    }
                    System.exit(0);
                }
            }
        }
    }
}
