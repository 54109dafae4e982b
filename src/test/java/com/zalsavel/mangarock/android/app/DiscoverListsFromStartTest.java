package com.zalsavel.mangarock.android.app;

import static com.zalsavel.mangarock.android.app.NativeAdsFromStartTest.AD_HEADLINE;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.screens_v3.main.discover.MainDiscoverFragment;
import com.zalsavel.mangarock.android.screens_v3.main.discover.all.AllMangaFragment;
import com.zalsavel.mangarock.android.screens_v3.main.discover.latest_update.LatestUpdateFragment;

import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the program's start, the Discover tab's All manga and Latest update pages list the current
 * source's titles; Latest update places the stand-in network's native ad where the stored ad
 * config's discover-latest position says (after the first title), All manga none; a member sees
 * none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h1400dp")
public class DiscoverListsFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void bothListsShowTheTitlesAndLatestUpdatePlacesTheAd() throws Exception {
        Activity home = FromStart.home();
        showDiscoverAgainOnceAnAdIsReady(home);
        FromStart.waitFor(() -> text(page(home, LatestUpdateFragment.class), AD_HEADLINE) != null);
        for (Class<? extends Fragment> page : new Class[] {AllMangaFragment.class, LatestUpdateFragment.class}) {
            assertNotNull(text(page(home, page), "The Paper Lighthouse"));
            assertNotNull(text(page(home, page), "Noodle Knights"));
        }
        assertNull(text(page(home, AllMangaFragment.class), AD_HEADLINE));
        // Latest update opens in its default sort, latest update first (its header names the sort)
        String latest = " · " + home.getString(R.string.sort_by_Latest_Update);
        assertNotNull(text(page(home, LatestUpdateFragment.class), shown -> shown.toString().endsWith(latest)));
    }

    @Test
    public void aMemberSeesNoAdInLatestUpdate() throws Exception {
        FirebaseAuth.getInstance().signOut(); // no account left signed in by another test
        Activity home = FromStart.home();
        PurchaseSteps.member();
        showDiscoverAgainOnceAnAdIsReady(home);
        FromStart.waitFor(() -> text(page(home, LatestUpdateFragment.class), "Noodle Knights") != null);
        assertNull(text(page(home, LatestUpdateFragment.class), AD_HEADLINE));
    }

    /** Another tab, then Discover again: its pages load anew, with the catalog's ad pool filled. */
    private static void showDiscoverAgainOnceAnAdIsReady(Activity home) throws InterruptedException {
        FromStart.waitFor(() -> NativeAdHandler.getCommonInstance().isReady());
        home.findViewById(R.id.main_nav_recent).performClick();
        home.findViewById(R.id.main_nav_discover).performClick();
    }

    /** The view of the Discover page of exactly that class, or null while there is none. */
    private static View page(Activity home, Class<? extends Fragment> type) {
        for (Fragment tab : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (tab instanceof MainDiscoverFragment && tab.isAdded()) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page.getClass() == type) {
                        return page.getView();
                    }
                }
            }
        }
        return null;
    }

    /** The shown text view under the view with the given text, or null. */
    private static TextView text(View view, String text) {
        return text(view, text::contentEquals);
    }

    /** The shown text view under the view whose text is as wanted, or null. */
    private static TextView text(View view, Predicate<CharSequence> wanted) {
        if (view == null || !view.isShown()) {
            return null;
        }
        if (view instanceof TextView && wanted.test(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
