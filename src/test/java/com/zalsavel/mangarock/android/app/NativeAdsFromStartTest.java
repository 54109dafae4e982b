package com.zalsavel.mangarock.android.app;

import static com.zalsavel.mangarock.android.app.AccountBridgeCalls.findText;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zalsavel.DatabaseHelperProvider;
import zalsavel.FavoriteStore;

/**
 * From the program's start, the Favorites list places the stand-in network's native ad after the
 * titles the stored ad config names (catalog native, favorites position: first after the 3rd
 * title); a member (the membership status as the status pull stores it) sees none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h1400dp")
public class NativeAdsFromStartTest {
    /** The headline of the stand-in network's placeholder ad. */
    static final String AD_HEADLINE = "Stand-in ad";

    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void favoritesPlaceTheStandInNativeAdAfterTheConfiguredTitles() throws Exception {
        Activity home = FromStart.home();
        favorite(home, 1001, 1002);
        showFavorites(home);
        FromStart.waitFor(() -> findText(home, "The Paper Lighthouse") != null && findText(home, "Noodle Knights") != null);
        assertNull(findText(home, AD_HEADLINE)); // two titles: the first ad comes after the third

        favorite(home, 1003);
        home.findViewById(R.id.main_nav_recent).performClick();
        showFavorites(home);
        FromStart.waitFor(() -> findText(home, AD_HEADLINE) != null);
    }

    @Test
    public void aMemberSeesNoAdInFavorites() throws Exception {
        FirebaseAuth.getInstance().signOut(); // no account left signed in by another test
        Activity home = FromStart.home();
        PurchaseSteps.member();
        favorite(home, 1001, 1002, 1003);
        showFavorites(home);
        FromStart.waitFor(() -> findText(home, "The Paper Lighthouse") != null);
        assertNull(findText(home, AD_HEADLINE));
    }

    /** Favorites the titles; one of the current source once the start's sync has stored it. */
    private static void favorite(Activity home, int... titles) throws InterruptedException {
        SQLiteDatabase db = DatabaseHelperProvider.get(home).getWritableDatabase();
        for (int title : titles) {
            if (title != 1003) { // Quiet Orbit is of the other source
                FromStart.waitFor(() -> DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM Manga WHERE _id = ?",
                        new String[]{String.valueOf(title)}) > 0);
            }
            FavoriteStore.getInstance().setFavorite(title, true).blockingFirst();
        }
    }

    private static void showFavorites(Activity home) {
        home.findViewById(R.id.main_nav_favorites).performClick();
    }
}
