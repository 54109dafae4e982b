package com.zalsavel.mangarock.android.app;

import static com.zalsavel.mangarock.android.app.FavoritesEditFromStartTest.LIGHTHOUSE;
import static com.zalsavel.mangarock.android.app.FavoritesEditFromStartTest.cardMenu;
import static com.zalsavel.mangarock.android.app.FavoritesEditFromStartTest.menu;
import static com.zalsavel.mangarock.android.app.FavoritesEditFromStartTest.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import zalsavel.FavoriteStore;

/**
 * From the program's start: a title of the source not picked (not stored yet, its card gives only
 * its id) is favorited from its For You card too, and Favorites grouped by source shows a header
 * for each of the two sources over its title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h1400dp")
public class FavoritesTwoSourcesFromStartTest {
    static final String ORBIT = "Quiet Orbit"; // of the other source

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        FromStart.reset();
    }

    @Test
    public void favoritesOfTwoSourcesShowUnderTwoSourceHeaders() throws Exception {
        Activity home = FromStart.home();
        cardMenu(home, ORBIT).getMenu().performIdentifierAction(R.id.action_favorite, 0);
        FromStart.waitFor(() -> FavoriteStore.getInstance().isFavorite(1003));
        cardMenu(home, LIGHTHOUSE).getMenu().performIdentifierAction(R.id.action_favorite, 0);
        FromStart.waitFor(() -> FavoriteStore.getInstance().isFavorite(1001));
        home.findViewById(R.id.main_nav_favorites).performClick();
        FromStart.waitFor(() -> texts(home).contains(LIGHTHOUSE) && texts(home).contains(ORBIT));

        menu(home, R.id.action_group_by_sources);
        FromStart.waitFor(() -> texts(home).contains("Harbor Scans (1)") && texts(home).contains("Lantern Press (1)"));
        List<String> texts = texts(home);
        assertTrue(texts.toString(), texts.indexOf("Harbor Scans (1)") < texts.indexOf(LIGHTHOUSE));
        assertTrue(texts.toString(), texts.indexOf("Lantern Press (1)") < texts.indexOf(ORBIT));
    }
}
