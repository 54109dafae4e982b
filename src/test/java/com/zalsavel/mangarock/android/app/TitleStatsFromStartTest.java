package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import com.zalsavel.mangarock.android.common_ui.manga.MangaThumbItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** From the program's start: a title's page shows its stats row (rank shown, an empty read count hidden). */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class TitleStatsFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    private static View findShown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static MangaThumbItem firstTitle(View view) {
        if (view instanceof MangaThumbItem && view.isShown()) {
            return (MangaThumbItem) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MangaThumbItem found = firstTitle(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls through the page's list (from the top again at its end) until a view with the id is shown. */
    private static View scrollTo(RecyclerView list, int id) throws InterruptedException {
        FromStart.waitFor(() -> {
            // Lets the list lay out its rows (layout passes run on frame callbacks).
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (findShown(list, id) == null) {
                if (list.canScrollVertically(1)) {
                    list.scrollBy(0, 300);
                } else {
                    list.scrollToPosition(0);
                }
                return false;
            }
            return true;
        });
        return findShown(list, id);
    }

    @Test
    public void moreInfoShowsTheTitlesRank() throws Exception {
        Activity home = FromStart.home();
        View root = home.getWindow().getDecorView();
        FromStart.waitFor(() -> firstTitle(root) != null);
        firstTitle(root).performClick();
        Intent intent = FromStart.nextStarted(home);
        Activity page = FromStart.launch(intent);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // The all-info section starts minimized: its "more info" row expands it, stats included.
        scrollTo(list, R.id.btn_more).performClick();
        TextView rank = (TextView) scrollTo(list, R.id.rank_number);
        assertTrue(rank.getText().toString(), rank.getText().toString().matches("Rank #\\d+"));
        // The replacement data has no read count: its container and the divider are hidden.
        View row = (View) rank.getParent().getParent();
        assertEquals(View.VISIBLE, row.findViewById(R.id.rank_container).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.reads_container).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.divider).getVisibility());
    }
}
