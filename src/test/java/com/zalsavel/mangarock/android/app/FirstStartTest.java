package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.auth.FirebaseAuth;

import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zalsavel.AppPreferences;
import zalsavel.SourceCategoryFilter;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class FirstStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    /** No source is stored on a first start: the launcher asks for one, then the home screen shows. */
    @Test
    public void firstStartPicksASourceAndShowsHome() throws Exception {
        Activity home = FromStart.home();
        assertEquals("MainActivity", home.getClass().getSimpleName());
        assertNotEquals(0, SourceCategoryFilter.getInstance().preferences.getInt("manga-source"));
        // the app follows its process into the foreground (AppInitializer's observer reloads the coupon there)
        assertTrue(ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
    }

    /** A signed-in reader's start: the launcher's audience sync keeps the audiences the server puts the reader in. */
    @Test
    public void theStartKeepsTheReadersAudiences() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(UUID.randomUUID() + "@example.com", "secret12");
        try {
            FromStart.home();
            FromStart.waitFor(() -> ",1546300800,".equals(AppPreferences.getString("audience-properties-firebase", null)));
        } finally {
            FirebaseAuth.getInstance().signOut();
        }
    }
}
