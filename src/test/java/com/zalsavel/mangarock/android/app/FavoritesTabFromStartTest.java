package com.zalsavel.mangarock.android.app;

import static com.zalsavel.mangarock.android.app.AccountBridgeCalls.findText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.manga_info.MangaInfoViewModel;

import zalsavel.FavoriteStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the program's start: titles favorited on their pages show in the Favorites tab, under a
 * header that counts them. (The native ad of a user who is not premium goes after the third title,
 * by the stored ad config; the server data's third title, of another source, does not open yet: see
 * the report.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class FavoritesTabFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    static final String[] TITLES = {"The Paper Lighthouse", "Noodle Knights"};

    static int ads(RecyclerView list) {
        int ads = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == 8) {
                ads++;
            }
        }
        return ads;
    }

    @Test
    public void titlesFavoritedOnTheirPagesShowInFavorites() throws Exception {
        Activity home = FromStart.home();
        View root = home.getWindow().getDecorView();
        for (String name : TITLES) {
            favorite(home, name);
        }
        home.findViewById(R.id.main_nav_favorites).performClick();
        FromStart.waitFor(() -> home.findViewById(R.id.recycler_view) instanceof RecyclerView
                && ((RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter() != null);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        FromStart.waitFor(() -> findText(root, TITLES[0]) != null && findText(root, TITLES[1]) != null);
        // the list's header counts them
        FromStart.waitFor(() -> findText(root, "Titles: 2") != null);
        // the membership prompt above them gives the server coupon's months
        FromStart.waitFor(() -> findText(root, home.getString(R.string.promotion_prompt_favorite_description, 3)) != null);
        // no ad before the third title
        assertEquals(0, ads(list));
    }

    /** The Discover tab's title (by its name), its page's favorite menu: the title's id, once a favorite. */
    static int favorite(Activity home, String name) throws Exception {
        AppCompatActivity page = TitleSteps.openTitle(home, name);
        // the page has its title (and whether it is a favorite)
        MangaInfoViewModel title = ViewModelProviders.of(page.getSupportFragmentManager().findFragmentById(R.id.container))
                .get(MangaInfoViewModel.class);
        FromStart.waitFor(() -> title.currentManga != null && title.isFavoriteToggled.getValue() != null);
        shadowOf(page).clickMenuItem(R.id.action_favorite);
        int mangaId = page.getIntent().getIntExtra(MangaInfoActivity.EXTRA_MANGA_ID, -1);
        FromStart.waitFor(() -> FavoriteStore.getInstance().isFavorite(mangaId));
        return mangaId;
    }
}
