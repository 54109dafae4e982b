package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zalsavel.TransactionApi;

/**
 * From the program's start, a signed-in user who is not a member opens the Downloads tab, whose
 * menu offers the gift (gift config): the gift item shows, a tap awards its rocks into the wallet
 * and the reward shows them with the stand-in network's native ad.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class GiftFromStartTest {
    @After
    public void tearDown() {
        FirebaseAuth.getInstance().signOut();
        FromStart.reset();
    }

    private static List<Map<String, Object>> gifts() {
        return TransactionApi.getInstance().queryTransactions(
                Collections.<String, Object>singletonMap("subTypes", Collections.singletonList("subscribeAds")));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theDownloadsTabsGiftAwardsRocksIntoTheWallet() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(UUID.randomUUID() + "@example.com", "secret12");
        Activity home = FromStart.home();
        int before = gifts().size();
        home.findViewById(R.id.main_nav_downloads).performClick();
        Toolbar toolbar = home.findViewById(R.id.main_toolbar);
        FromStart.waitFor(() -> {
            MenuItem gift = toolbar.getMenu().findItem(R.id.action_surprised_gift);
            return gift != null && gift.isVisible();
        });
        assertEquals("Gift", toolbar.getMenu().findItem(R.id.action_surprised_gift).getTitle());
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_surprised_gift, 0));

        FromStart.waitFor(() -> gifts().size() == before + 1);
        assertEquals(5, gifts().get(0).get("amount")); // rewarded_video_reward of config_defaults_app
        View screen = home.getWindow().getDecorView();
        // the reward, where it came from, its native ad
        FromStart.waitFor(() -> shows(screen, "5") && shows(screen, "from the gift box") && shows(screen, "Stand-in ad"));
    }
}
