package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalsavel.mangarock.server.ReplacementServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import zalsavel.FavoriteStore;

/**
 * From the program's start: the page of a title with no title to read next in its source lists
 * similar titles of other sources; a similar title's popup menu (read now, favorite, download)
 * adds it to the favorites, and its popup then offers to take it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RelatedTitlePopupFromStartTest {
    private static final String LIGHTHOUSE = "The Paper Lighthouse";
    private static final String ORBIT = "Quiet Orbit";

    @After
    public void tearDown() {
        FromStart.reset();
    }

    /** The "more" button of the similar title's row, once the page's list shows that row. */
    private static View moreOf(RecyclerView list, String name) throws InterruptedException {
        return TitleSteps.rowOf(list, R.id.tvName, name).findViewById(R.id.btnMore);
    }

    private static PopupMenu popupOf(View more) throws InterruptedException {
        PopupMenu before = ShadowPopupMenu.getLatestPopupMenu();
        more.performClick();
        FromStart.waitFor(() -> ShadowPopupMenu.getLatestPopupMenu() != before);
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    @Test
    public void aSimilarTitlesPopupAddsItToTheFavorites() throws Exception {
        // The server's Noodle Knights shares no genre with The Paper Lighthouse: the Lighthouse has
        // no title to read next in its source (Harbor Scans), so its page lists similar titles.
        JsonObject knights = ReplacementServer.ensureStarted().title(1002);
        JsonArray genres = knights.getAsJsonArray("categories");
        JsonArray comedy = new JsonArray();
        comedy.add("mrs-genre-2");
        knights.add("categories", comedy);
        try {
            Activity home = FromStart.home();
            // Lantern Press's Quiet Orbit (Slice of Life, as the Lighthouse) is seen first.
            TitleSteps.openTitle(home, "Lantern Press", ORBIT);
            Activity page = TitleSteps.openTitle(home, "Harbor Scans", LIGHTHOUSE);
            RecyclerView list = page.findViewById(R.id.recycler_view);
            // Quiet Orbit is not completed: its row says it goes on.
            assertTrue(((TextView) TitleSteps.rowOf(list, R.id.tvName, ORBIT).findViewById(R.id.status)).getText()
                    .toString().startsWith(page.getString(R.string.manga_info_status_On_Going)));

            assertFalse(FavoriteStore.getInstance().isFavorite(1003));
            Menu items = popupOf(moreOf(list, ORBIT)).getMenu();
            assertEquals(3, items.size());
            assertTrue(items.findItem(R.id.action_read_now).isVisible() && items.findItem(R.id.action_download).isVisible());
            assertEquals(page.getString(R.string.menu_favorite), items.findItem(R.id.action_favorite).getTitle().toString());
            items.performIdentifierAction(R.id.action_favorite, 0);
            FromStart.waitFor(() -> FavoriteStore.getInstance().isFavorite(1003));

            // The title's popup now offers to take it out of the favorites.
            PopupMenu again = popupOf(moreOf(list, ORBIT));
            assertEquals(page.getString(R.string.menu_unfavorite), again.getMenu().findItem(R.id.action_favorite).getTitle().toString());
        } finally {
            knights.add("categories", genres);
        }
    }
}
