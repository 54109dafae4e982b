package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.JsonObject;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;
import com.zalsavel.mangarock.android.screens_v3.manga_listing.MangaListingActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.CollectionDetailActivity;
import com.zalsavel.mangarock.android.viewer.ViewerActivity;
import com.zalsavel.mangarock.server.ReplacementServer;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import zalsavel.Injector;

/**
 * From the program's start: the Discover tab opens on For You, whose feed is built from the
 * server's sections under the onboarding pages; the last page's button uncovers the feed. Its
 * card, story, promotion and collection open what they name, View all the long strip's list, the
 * Recommended strip names its titles' authors; the
 * manga data bridge's read-right-now and because-you-read lists follow the user's reading.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ForYouFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    /** The shown view with the given id under the given view, or null. */
    static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void onboardingCoversTheFeedUntilItsLastPageIsDone() throws Exception {
        Activity home = FromStart.home();
        ViewPager discover = home.findViewById(R.id.discover_pager);
        assertEquals(0, discover.getCurrentItem()); // For You
        ViewPager onboarding = home.findViewById(R.id.for_you_onboarding);
        LinearLayout feed = home.findViewById(R.id.for_you_sections);
        FromStart.waitFor(() -> feed.getChildCount() > 0);
        assertEquals(View.VISIBLE, onboarding.getVisibility());

        onboarding.setCurrentItem(onboarding.getAdapter().getCount() - 1);
        FromStart.waitFor(() -> shown(onboarding, R.id.onboarding_done) != null);
        shown(onboarding, R.id.onboarding_done).performClick();
        FromStart.waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the pages fade out
            return onboarding.getVisibility() == View.GONE;
        });
        assertTrue(feed.isShown());
    }

    /** The first view with the given id under the given view, shown or not, or null. */
    static View first(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first text view under the view with the given text, or null. */
    static TextView text(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the feed's item of that kind: the screen it opens. */
    private static Intent tap(Activity home, LinearLayout feed, int item) throws InterruptedException {
        FromStart.waitFor(() -> first(feed, item) != null);
        first(feed, item).performClick();
        return FromStart.nextStarted(home);
    }

    /** Whether the intent opens the collection page that shows the given name. */
    private static boolean opensCollection(Intent intent, String name) throws InterruptedException {
        Activity page = FromStart.launch(intent);
        FromStart.waitFor(() -> name.contentEquals(page.getTitle()));
        return page instanceof CollectionDetailActivity && AccountBridgeCalls.findText(page, name) != null;
    }

    @Test
    public void eachSectionKindOpensWhatItNamesAndViewAllTheLongStrip() throws Exception {
        Activity home = FromStart.home();
        LinearLayout feed = home.findViewById(R.id.for_you_sections);
        assertEquals(1002, tap(home, feed, R.id.item_strip_card).getIntExtra("manga_id", -1));
        assertTrue(opensCollection(tap(home, feed, R.id.item_strip_story), "Night shifts"));
        assertEquals(1003, tap(home, feed, R.id.item_strip_promotion).getIntExtra("manga_id", -1));
        assertTrue(opensCollection(tap(home, feed, R.id.item_strip_person), "R. Okamoto's shelf"));

        assertNotNull(text(feed, "L. Nakamura")); // the Recommended strip: Quiet Orbit's author under it
        text(feed, home.getString(R.string.view_all)).performClick(); // the first strip's: popular this week
        Intent all = FromStart.nextStarted(home);
        assertEquals("Popular this week", all.getStringExtra("title"));
        assertEquals(MangaListingActivity.class.getName(), all.getComponent().getClassName());
        RecyclerView listing = (RecyclerView) ((ViewGroup) FromStart.launch(all).findViewById(android.R.id.content)).getChildAt(0);
        FromStart.waitFor(() -> listing.getAdapter().getItemCount() == 21);
    }

    @Test
    public void theBridgeListsTheTitleReadAndTitlesLikeIt() throws Exception {
        ViewerActivity reader = ReaderFromStartTest.openReader();
        int read = reader.presenter.mReaderInfo.manga.getId();
        int first = reader.presenter.currentChapter.id;
        for (int i = 0; i < 30 && reader.presenter.currentChapter.id == first; i++) { // read on into the next chapter
            reader.moveNext();
            FromStart.waitFor(() -> true);
        }
        FromStart.waitFor(() -> Injector.instance.component.getRepositories().recentMangaDao.getRecentManga(read) != null);
        ReactInstanceManager host = ((ReactApplication) RuntimeEnvironment.getApplication())
                .getReactNativeHost().getReactInstanceManager();
        host.createReactContextInBackground();
        NativeModule data = host.getNativeModule(NativeMangaDataManagerBridge.class);
        ReadableArray reading = ((ReadableMap) AccountBridgeCalls.invoke(data, "retrieveReadRightNow", "1", true)).getArray("mangas");
        assertEquals(1, reading.size());
        assertEquals(read, reading.getMap(0).getInt("mid"));
        ReadableArray because = ((ReadableMap) AccountBridgeCalls.invoke(data, "retrieveBecauseYouRead", "1", 3)).getArray("mangas");
        assertEquals(1, because.size());
        assertEquals(read, because.getMap(0).getInt("mid"));
        assertTrue(because.getMap(0).getArray("relatedMangas").size() > 0);

        // The title read keeps the server's key genres (rich_categories).
        JsonObject title = ReplacementServer.ensureStarted().title(read);
        assertEquals(title.getAsJsonArray("rich_categories").get(0).getAsString(),
                Injector.instance.repositoryManager().mangaStore.getManga(read).getKeyGenreIds().get(0));
    }
}
