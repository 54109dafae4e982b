package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * From the program's start: the Discover tab opens on For You, whose feed is built from the
 * server's sections under the onboarding pages; the last page's button uncovers the feed.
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
}
