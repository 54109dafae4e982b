package com.zalsavel.mangarock.android.app;

import static com.zalsavel.mangarock.android.app.AccountBridgeCalls.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.data_sync.initial_sync.InitialSyncService;
import com.zalsavel.mangarock.android.datacloud.favorite.FavoriteDataSource;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import zalsavel.FavoriteStore;
import zalsavel.InitialSyncController;
import zalsavel.Injector;
import zalsavel.KeyValueStore;
import zalsavel.LocalChapterStore;
import zalsavel.ReadChapterStore;
import zalsavel.RecentMangaDao;
import zalsavel.SyncStateStore;
import zalsavel.SyncStatus;

/**
 * What the user keeps, from the program's start. The library: a favorite, a recent and a read
 * chapter made on the device go to the cloud with the initial sync after sign-up (and the read
 * chapters' sync it starts); once the device's data are cleared (signed out, library emptied), the
 * initial sync after signing in again brings them back. The preferences: a setting changed on the
 * settings screen is read back by the next start of the Application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h1400dp")
public class LibraryKeptFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void libraryGoesToTheCloudAndComesBack() throws Exception {
        Activity home = FromStart.home();
        Manga manga = SyncStateStore.getBasicMangaInfoByOids(Collections.singletonList("mrs-serie-1002")).blockingFirst().get(0);
        List<MangaChapter> chapters = ReadChapterStore.getInstance().getChapters(manga.getId());
        MangaChapter read = chapters.get(0);
        MangaChapter last = chapters.get(1);
        RecentMangaDao recents = Injector.instance.provide(RecentMangaDao.class);
        FavoriteStore.getInstance().setFavorite(manga.getId(), true).blockingFirst();
        recents.addRecentManga(manga.getId(), last.getId(), 3, 10).blockingFirst();
        ReadChapterStore.getInstance().markRead(Collections.singletonList(read.getId()), true);

        AccountBridgeCalls.call(home, "signUp", "library@example.com", "secret12");
        KeyValueStore flags = Injector.instance.keyValueStore();
        runInitialSync(home);
        FromStart.waitFor(() -> flags.getBoolean("user-reading-history-lazy-sync-done")
                && LocalChapterStore.getFavoriteSyncManager().syncStatus == SyncStatus.COMPLETED
                && LocalChapterStore.getRecentSyncManager().syncState == SyncStatus.COMPLETED);

        // The device's data are cleared.
        AccountBridgeCalls.call(home, "logout");
        FavoriteStore.getInstance().setFavorite(manga.getId(), false).blockingFirst();
        recents.clearRecentManga().blockingFirst();
        ReadChapterStore.getInstance().markRead(Collections.singletonList(read.getId()), false);
        assertNull(FavoriteDataSource.getInstance().getFavorite(manga.getId()));
        assertNull(recents.getRecentManga(manga.getId()));

        Activity again = FromStart.launch(new Intent(home, home.getClass()));
        AccountBridgeCalls.call(again, "login", "library@example.com", "secret12");
        runInitialSync(again);
        assertNotNull(FavoriteDataSource.getInstance().getFavorite(manga.getId()));
        assertEquals(last.getId(), recents.getRecentManga(manga.getId()).getChapId());
        assertEquals(3, recents.getRecentManga(manga.getId()).getCurrentPage());
        assertTrue(ReadChapterStore.getInstance().getReadChapterOids(manga.getId()).contains(read.getOid()));
        assertFalse(ReadChapterStore.getInstance().getReadChapterOids(manga.getId()).contains(last.getOid()));
    }

    @Test
    public void preferencesOutliveAnAppRestart() throws Exception {
        Activity home = FromStart.home();
        home.findViewById(R.id.main_nav_more).performClick();
        FromStart.waitFor(() -> findText(home, home.getString(R.string.viewer_Advanced_Settings)) != null);
        findText(home, home.getString(R.string.viewer_Advanced_Settings)).performClick();
        Activity settings = FromStart.launch(FromStart.nextStarted(home));
        boolean grouped = !Injector.instance.appPreferences().getBoolean("downloaded-group-by-sources");
        ((View) findText(settings, settings.getString(R.string.settings_group_by_sources)).getParent()).performClick();
        FromStart.waitFor(() -> Injector.instance.appPreferences().getBoolean("downloaded-group-by-sources") == grouped);

        // The process ends: its pending writes reach the disk, and the next one has nothing cached.
        Injector first = Injector.instance;
        ReflectionHelpers.callStaticMethod(Class.forName("android.app.QueuedWork"), "waitToFinish");
        ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null);
        FromStart.reset();
        App second = new App();
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, second, "attachBaseContext",
                ReflectionHelpers.ClassParameter.from(Context.class, home.getApplication().getBaseContext()));
        second.onCreate();

        assertNotSame(first, Injector.instance);
        assertEquals(grouped, Injector.instance.appPreferences().getBoolean("downloaded-group-by-sources"));
    }

    /**
     * Opens the sync screen from the More tab, retries the initial sync there, runs the service it
     * starts and closes the screen once the library's sync has started.
     */
    static void runInitialSync(Activity home) throws Exception {
        Activity sync = openSyncScreen(home);
        retryInitialSync(sync);
        // The sync screen starts the library's sync on the completed event, while it is shown.
        FromStart.waitFor(() -> InitialSyncController.isFullSyncDone() && LocalChapterStore.getFavoriteSyncManager().syncEnabled);
        sync.finish();
    }

    /** The More tab's Sync row: the sync screen. */
    static Activity openSyncScreen(Activity home) throws Exception {
        home.findViewById(R.id.main_nav_more).performClick();
        FromStart.waitFor(() -> findText(home, home.getString(R.string.more_sync)) != null);
        findText(home, home.getString(R.string.more_sync)).performClick();
        return FromStart.launch(FromStart.nextStarted(home));
    }

    /** The sync screen's retry of the initial sync, and a run of the service it starts. */
    static void retryInitialSync(Activity sync) throws Exception {
        FromStart.waitFor(() -> findText(sync, sync.getString(R.string.common_Retry)) != null);
        findText(sync, sync.getString(R.string.common_Retry)).performClick();
        runSyncService();
    }

    /** Runs the initial sync's service once the app has started it, as the system would. */
    static void runSyncService() throws Exception {
        Intent[] service = new Intent[1];
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        FromStart.waitFor(() -> {
            for (Intent started = app.getNextStartedService(); started != null && service[0] == null;
                    started = app.getNextStartedService()) {
                if (started.getComponent().getClassName().equals(InitialSyncService.class.getName())) {
                    service[0] = started;
                }
            }
            return service[0] != null;
        });
        Robolectric.buildService(InitialSyncService.class, service[0]).create().startCommand(0, 1);
    }
}
