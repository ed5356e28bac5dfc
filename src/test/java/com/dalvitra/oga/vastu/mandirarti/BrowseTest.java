/*
 * Drives MainActivity and DetailsActivity over the bundled database. The tests cover the root
 * list, what a click does for each category type, back navigation, the details text, and which
 * URIs the content provider accepts for query and update. Each test starts from reset static state
 * and a freshly set-up activity.
 */
package com.dalvitra.oga.vastu.mandirarti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalvitra.oga.vastu.mandirarti.ContentProviders.DataProvider;
import com.dalvitra.oga.vastu.mandirarti.Models.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private MainActivity activity;

    @Before
    public void start() {
        // Reset comes before the activity is built, so the activity starts from cleared state.
        TestSupport.resetAppState();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private List<String> shownNames() throws InterruptedException {
        return TestSupport.shownNames(activity);
    }

    private void clickRow(int position) throws InterruptedException {
        // shownNames is called first so the rows exist before getChildAt looks them up by
        // position.
        shownNames();
        RecyclerView list = activity.findViewById(R.id.lvGenericList);
        list.getChildAt(position).performClick();
        TestSupport.waitUntil(() -> true);
    }

    private Fragment shownFragment() {
        return activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Builds a separate DetailsActivity from the intent MainActivity started and returns the text
     * it shows.
     */
    private String detailsText(Intent intent) {
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        return ((TextView) details.findViewById(R.id.tvDetails)).getText().toString();
    }

    @Test
    public void startListsTheRootCategories() throws InterruptedException {
        // The names appear in cursor order, so this also checks the row order of the root query.
        assertEquals(Arrays.asList("Aartis", "Hanuman Chalisa", "Festival Prayers (coming soon)"), shownNames());
        assertTrue(shownFragment() instanceof CategoriesListFragment);
    }

    @Test
    public void categoryOfTypeOneOpensItsSubcategoriesAndBackReturns() throws InterruptedException {
        // Row 0, Aartis, opens a subcategory list in place of the root list.
        clickRow(0);
        assertEquals(SubCategoriesListFragment.class, shownFragment().getClass());
        assertEquals(Arrays.asList("Ganesh Aarti", "Shiv Aarti"), shownNames());

        // Back pops the subcategory fragment off the back stack, and the root list shows its three
        // rows again.
        activity.onBackPressed();
        TestSupport.waitUntil(() -> shownFragment() instanceof CategoriesListFragment);
        assertEquals(3, shownNames().size());
    }

    @Test
    public void categoryOfTypeTwoShowsEveryItemOfTheCategory() throws InterruptedException {
        // Row 1, Hanuman Chalisa, starts DetailsActivity for the whole category instead of opening
        // a list.
        clickRow(1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), next.getComponent().getClassName());

        String text = detailsText(next);
        // The first item's title "Doha" and a blank line come before its parts. The later
        // "Chaupai" item and its verses must follow in _id order.
        assertTrue(text.startsWith("Doha\n\nDoha\nInvocation\nShri Guru Charan Saroj Raj\nNij Manu Mukuru Sudhari\n"));
        int chaupai = text.indexOf("Chaupai\n\n");
        assertTrue(chaupai > 0 && text.indexOf("Verse 1") > chaupai && text.indexOf("Verse 2") > text.indexOf("Verse 1"));
    }

    @Test
    public void subcategoryOfTypeTwoOpensItsDetails() throws InterruptedException {
        clickRow(0);
        shownNames();
        // In the Aartis list, row 1 is Shiv Aarti, which opens its own details.
        clickRow(1);
        String text = detailsText(shadowOf(activity).getNextStartedActivity());
        assertTrue(text.startsWith("Om Jai Shiv Omkara\n\nShiv Aarti\nRefrain\nOm Jai Shiv Omkara"));
    }

    @Test
    public void bookmarkSelectedShowsThatOneItem() {
        activity.onBookmarkSelected(new Data(3, 4, "Jai Ganesh Deva", true));
        // The text ends with two newlines: the last part's string form ends in one, and
        // DetailsActivity appends another.
        assertEquals("Jai Ganesh Deva\n\nGanesh Aarti\nRefrain\nJai Ganesh, Jai Ganesh, Jai Ganesh Deva\n"
                + "Mata Jaki Parvati, Pita Mahadeva\n\n", detailsText(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void categoryOfTypeZeroDoesNothing() throws InterruptedException {
        // Row 2, the coming-soon category, must start no activity and push no back-stack entry.
        clickRow(2);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(shownFragment() instanceof CategoriesListFragment);
        assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());
    }

    /**
     * Counts the rows a one-argument selection returns; try-with-resources closes the cursor.
     */
    private int count(Uri uri, String selection, String arg) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(uri, null, selection, new String[]{arg}, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void providerAnswersItsFourUris() {
        // Expected counts: three roots, two children of category 1, two data rows in category 2,
        // and two parts of data row 2.
        assertEquals(3, count(DataProvider.CONTENT_URI_CATEGORY, "parentcategoryid = ?", "0"));
        assertEquals(2, count(DataProvider.CONTENT_URI_SUBCATEGORY, "parentcategoryid = ?", "1"));
        assertEquals(2, count(DataProvider.CONTENT_URI_DATA, "categoryid = ?", "2"));
        assertEquals(2, count(DataProvider.CONTENT_URI_DATAPART, "dataid = ?", "2"));
    }

    private boolean isBookmarked(long id) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(DataProvider.CONTENT_URI_DATA, null, "_id = ?", new String[]{String.valueOf(id)}, null)) {
            return Data.oneFromCursor(cursor).isBookmarked();
        }
    }

    /**
     * An update through an item URI changes one row. Row 4 is checked as unbookmarked before the
     * second update, so the later check shows that update changed nothing.
     */
    @Test
    public void providerUpdatesTheDataRowOfTheUriAndIgnoresASelection() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues bookmarked = new ContentValues();
        bookmarked.put("isbookmarked", 1);

        assertEquals(1, resolver.update(Uri.withAppendedPath(DataProvider.CONTENT_URI_DATA, "3"), bookmarked, null, null));
        assertTrue(isBookmarked(3));
        assertEquals(false, isBookmarked(4));

        // When a selection is passed, the update returns 0 and leaves row 4 unbookmarked.
        assertEquals(0, resolver.update(Uri.withAppendedPath(DataProvider.CONTENT_URI_DATA, "4"), bookmarked, "_id = ?", new String[]{"4"}));
        assertEquals(false, isBookmarked(4));
    }

    @Test
    public void providerRejectsUnknownUris() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // A query through an item URI and a query through an unknown path must both throw
        // IllegalArgumentException.
        for (Uri uri : new Uri[]{Uri.withAppendedPath(DataProvider.CONTENT_URI_DATA, "3"),
                Uri.parse("content://com.dalvitra.oga.vastu.mandirarti.ContentProviders.DataProvider/bookmarks")}) {
            try {
                resolver.query(uri, null, null, null, null);
                throw new AssertionError("query accepted " + uri);
            } catch (IllegalArgumentException expected) {
            }
        }
        try {
            // An update through the list URI is rejected; updates need an item URI.
            resolver.update(DataProvider.CONTENT_URI_DATA, new ContentValues(), null, null);
            throw new AssertionError("update accepted the data list");
        } catch (IllegalArgumentException expected) {
        }
    }
}
