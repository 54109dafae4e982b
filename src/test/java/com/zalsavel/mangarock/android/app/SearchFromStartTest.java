package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsavel.mangarock.android.screens_v3.search.across.CrossSearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import zalsavel.SourceCategoryFilter;

/**
 * Search and sources from the program's start: a search for a word across the chosen sources
 * lists the matching titles and a result opens its title page; the toolbar's picker switches the
 * source.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SearchFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void searchForAWordListsMatchingTitlesAndOpensOne() throws Exception {
        Activity home = FromStart.home();
        // Nothing on the home screen starts the search: Android starts it with its extra.
        Intent intent = new Intent(home, CrossSearchActivity.class).putExtra("search_text", "lighthouse");
        Activity search = FromStart.launch(intent);
        Intent pickerIntent = FromStart.nextStarted(search);
        assertEquals("SelectSearchingSourcesActivity", simpleName(pickerIntent));
        Activity picker = FromStart.launch(pickerIntent);
        ListView list = picker.findViewById(android.R.id.list);
        FromStart.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.setItemChecked(0, true);
        list.setItemChecked(1, true);
        shadowOf(picker).clickMenuItem(Menu.FIRST);
        shadowOf(search).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), null);

        FromStart.waitFor(() -> findText(search.getWindow().getDecorView(), "The Paper Lighthouse") != null);
        assertEquals(null, findText(search.getWindow().getDecorView(), "Noodle Knights"));
        View title = findText(search.getWindow().getDecorView(), "The Paper Lighthouse");
        while (!title.hasOnClickListeners()) {
            title = (View) title.getParent();
        }
        title.performClick();
        Intent opened = FromStart.nextStarted(search);
        assertEquals(1001, opened.getIntExtra("manga_id", -1));
        assertEquals("MangaInfoActivity", FromStart.launch(opened).getClass().getSimpleName());
    }

    @Test
    public void toolbarPickerSwitchesTheSource() throws Exception {
        AppCompatActivity home = (AppCompatActivity) FromStart.home();
        int before = SourceCategoryFilter.getInstance().preferences.getInt("manga-source");
        home.findViewById(R.id.main_toolbar).performClick();
        FromStart.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView choices = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int other = choices.getCheckedItemPosition() == 0 ? 1 : 0;
        String name = choices.getAdapter().getItem(other).toString();
        choices.performItemClick(choices.getChildAt(other), other, other);
        FromStart.waitFor(() -> name.contentEquals(String.valueOf(home.getSupportActionBar().getSubtitle())));
        assertNotEquals(before, SourceCategoryFilter.getInstance().preferences.getInt("manga-source"));
    }

    private static String simpleName(Intent intent) {
        assertNotNull(intent);
        String name = intent.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    static TextView findText(View root, String text) {
        List<View> views = new ArrayList<>();
        views.add(root);
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
                return (TextView) v;
            }
            if (v instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) {
                    views.add(((ViewGroup) v).getChildAt(c));
                }
            }
        }
        return null;
    }
}
