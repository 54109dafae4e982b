/*
 * Robolectric tests that drive the app from its home screen through the FromStart helpers and
 * check what the screens show. openSearch walks from the home toolbar's search action to the
 * cross-search screen and then to the source picker that screen starts. It checks both listed
 * sources, confirms, and hands the picker's result back to the search screen by hand. searchFor
 * then fills the field and fires the keyboard's search action, and each test waits on text in the
 * view tree because results arrive asynchronously.
 */
package com.zalsavel.mangarock.android.app;

import static com.zalsavel.mangarock.android.app.AccountBridgeCalls.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import zalsavel.RecentSearchStore;
import zalsavel.SourceCategoryFilter;

/**
 * Search and sources from the program's start: the home screen's search action searches across
 * the chosen sources, lists the matching titles (a result opens its title page) or says that none
 * matched; the toolbar's picker switches the source.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SearchFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
        // the chosen sources are read once a process: the next test's start reads them again
        RecentSearchStore.getInstance().sourceIds = null;
    }

    /** The home screen's search action, the sources picked on the first search: the search screen. */
    static Activity openSearch() throws Exception {
        Activity home = FromStart.home();
        Menu menu = ((Toolbar) home.findViewById(R.id.main_toolbar)).getMenu();
        // The menu item may be added or shown later, and performIdentifierAction returns false
        // until it is, so the test waits first.
        FromStart.waitFor(() -> menu.findItem(R.id.action_search_main) != null
                && menu.findItem(R.id.action_search_main).isVisible());
        assertTrue(menu.performIdentifierAction(R.id.action_search_main, 0));
        // Robolectric records the started intent but does not launch it, so each hop is launched
        // explicitly.
        Intent searchIntent = FromStart.nextStarted(home);
        assertEquals("CrossSearchActivity", simpleName(searchIntent));
        Activity search = FromStart.launch(searchIntent);
        // Opening the search screen starts the picker without any further action.
        Intent pickerIntent = FromStart.nextStarted(search);
        assertEquals("SelectSearchingSourcesActivity", simpleName(pickerIntent));
        Activity picker = FromStart.launch(pickerIntent);
        ListView list = picker.findViewById(android.R.id.list);
        // Waits for exactly two sources so that positions 0 and 1 both exist when they are
        // checked.
        FromStart.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.setItemChecked(0, true);
        list.setItemChecked(1, true);
        // Clicks the picker's menu item with id Menu.FIRST, which sets the result code that the
        // next line passes on.
        shadowOf(picker).clickMenuItem(Menu.FIRST);
        // Results are not delivered between activities here, so the picker's result code is handed
        // back with no data intent.
        shadowOf(search).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), null);
        FromStart.waitFor(() -> search.findViewById(R.id.search_src_text) != null);
        return search;
    }

    /** Types the query into the search field and presses the keyboard's search key. */
    static void searchFor(Activity search, String query) {
        TextView field = search.findViewById(R.id.search_src_text);
        field.setText(query);
        // Acts as the keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchForAWordListsMatchingTitlesAndOpensOne() throws Exception {
        Activity search = openSearch();
        searchFor(search, "lighthouse");
        FromStart.waitFor(() -> findText(search.getWindow().getDecorView(), "The Paper Lighthouse") != null);
        // A title that does not match must be absent, so the list holds only matches.
        assertEquals(null, findText(search.getWindow().getDecorView(), "Noodle Knights"));
        View title = findText(search.getWindow().getDecorView(), "The Paper Lighthouse");
        // The text view itself may have no listener, so this climbs its parents up to the
        // clickable row.
        while (!title.hasOnClickListeners()) {
            title = (View) title.getParent();
        }
        title.performClick();
        Intent opened = FromStart.nextStarted(search);
        // 1001 is the id the test data gives the matched title; the default of -1 would show a
        // missing extra.
        assertEquals(1001, opened.getIntExtra("manga_id", -1));
        assertEquals("MangaInfoActivity", FromStart.launch(opened).getClass().getSimpleName());
    }

    @Test
    public void aQueryWithNoMatchShowsTheEmptyMessage() throws Exception {
        Activity search = openSearch();
        searchFor(search, "submarine");
        FromStart.waitFor(() -> findText(search.getWindow().getDecorView(),
                search.getString(R.string.search_across_no_result)) != null);
        assertEquals(null, findText(search.getWindow().getDecorView(), "The Paper Lighthouse"));
    }

    @Test
    public void toolbarPickerSwitchesTheSource() throws Exception {
        AppCompatActivity home = (AppCompatActivity) FromStart.home();
        int before = SourceCategoryFilter.getInstance().preferences.getInt("manga-source");
        home.findViewById(R.id.main_toolbar).performClick();
        FromStart.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView choices = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picks the position that is not checked: a checked 0 gives 1, and anything else,
        // including -1 for none, gives 0.
        int other = choices.getCheckedItemPosition() == 0 ? 1 : 0;
        String name = choices.getAdapter().getItem(other).toString();
        choices.performItemClick(choices.getChildAt(other), other, other);
        // String.valueOf turns a null subtitle into "null", so the wait keeps polling instead of
        // throwing.
        FromStart.waitFor(() -> name.contentEquals(String.valueOf(home.getSupportActionBar().getSubtitle())));
        assertNotEquals(before, SourceCategoryFilter.getInstance().preferences.getInt("manga-source"));
    }

    private static String simpleName(Intent intent) {
        assertNotNull(intent);
        String name = intent.getComponent().getClassName();
        // "x.y.CrossSearchActivity" becomes "CrossSearchActivity"; a name with no dot gives
        // lastIndexOf -1 and is kept whole.
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
