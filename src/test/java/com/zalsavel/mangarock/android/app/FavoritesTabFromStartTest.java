package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.manga.MangaThumbItem;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.manga_info.MangaInfoViewModel;

import java.util.ArrayList;
import java.util.List;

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

    static <T extends View> List<T> all(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view) && view.isShown()) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    static boolean shows(View root, String text) {
        for (TextView view : all(root, TextView.class, new ArrayList<TextView>())) {
            if (text.equals(String.valueOf(view.getText()))) {
                return true;
            }
        }
        return false;
    }

    static MangaThumbItem thumb(View root, String name) {
        for (MangaThumbItem item : all(root, MangaThumbItem.class, new ArrayList<MangaThumbItem>())) {
            if (name.equals(String.valueOf(item.titleView.getText()))) {
                return item;
            }
        }
        return null;
    }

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
            home.findViewById(R.id.main_nav_discover).performClick();
            FromStart.waitFor(() -> thumb(root, name) != null);
            MangaThumbItem thumb = thumb(root, name);
            thumb.performClick();
            Intent intent = FromStart.nextStarted(home);
            assertEquals(MangaInfoActivity.class.getName(), intent.getComponent().getClassName());
            AppCompatActivity page = (AppCompatActivity) FromStart.launch(intent);
            // the page has its title (and whether it is a favorite)
            MangaInfoViewModel title = ViewModelProviders.of(page.getSupportFragmentManager().findFragmentById(R.id.container))
                    .get(MangaInfoViewModel.class);
            FromStart.waitFor(() -> title.currentManga != null && title.isFavoriteToggled.getValue() != null);
            shadowOf(page).clickMenuItem(R.id.action_favorite);
            int mangaId = intent.getIntExtra(MangaInfoActivity.EXTRA_MANGA_ID, -1);
            FromStart.waitFor(() -> FavoriteStore.getInstance().isFavorite(mangaId));
        }
        home.findViewById(R.id.main_nav_favorites).performClick();
        FromStart.waitFor(() -> home.findViewById(R.id.recycler_view) instanceof RecyclerView
                && ((RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter() != null);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        FromStart.waitFor(() -> shows(root, TITLES[0]) && shows(root, TITLES[1]));
        // the list's header counts them
        FromStart.waitFor(() -> shows(root, "Titles: 2"));
        // the membership prompt above them gives the server coupon's months
        FromStart.waitFor(() -> shows(root, home.getString(R.string.promotion_prompt_favorite_description, 3)));
        // no ad before the third title
        assertEquals(0, ads(list));
    }
}
