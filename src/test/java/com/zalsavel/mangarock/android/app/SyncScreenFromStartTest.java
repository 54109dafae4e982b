package com.zalsavel.mangarock.android.app;

import static com.zalsavel.mangarock.android.app.AccountBridgeCalls.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.apollographql.apollo.api.Mutation;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.datacloud.favorite.FavoriteDataSource;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zalsavel.AppSyncClientFactory;
import zalsavel.AppSyncServiceImpl;
import zalsavel.DeleteFavoritesMutation;
import zalsavel.FavoriteStore;
import zalsavel.FavoriteSyncManager;
import zalsavel.InitialSyncController;
import zalsavel.LocalChapterStore;
import zalsavel.SyncStatus;

/**
 * The sync from the program's start: a user signs up from the More tab; back on the home screen,
 * the initial sync starts by itself, and the sync screen (the More tab's Sync row) shows each
 * module's row (favorites, recents, reading, settings) instead of the initial sync's failure.
 * A favorite removed on another device is gone after the app starts again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h1400dp")
public class SyncScreenFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void syncStartsByItselfAndComesDownAfterARestart() throws Exception {
        Activity home = FromStart.home();
        Manga manga = AccountsFromStartTest.manga();
        FavoriteStore.getInstance().setFavorite(manga.getId(), true).blockingFirst();
        SubscriptionStatusSyncFromStartTest.signUp(home, "sync-screen@example.com");
        FromStart.backTo(home);
        LibraryKeptFromStartTest.runSyncService();
        FavoriteSyncManager favorites = LocalChapterStore.getFavoriteSyncManager();
        FromStart.waitFor(() -> favorites.syncEnabled && favorites.syncStatus == SyncStatus.COMPLETED);

        Activity sync = LibraryKeptFromStartTest.openSyncScreen(home);
        assertEquals("SyncViewActivity", sync.getClass().getSimpleName());
        for (int row : new int[] {R.string.data_sync_favorite_manga, R.string.recent_search_Recent,
                R.string.data_sync_reading_progress, R.string.data_sync_settting_preferences}) {
            FromStart.waitFor(() -> findText(sync, sync.getString(row)) != null);
        }
        assertEquals(true, InitialSyncController.isFullSyncDone());
        FromStart.waitFor(() -> findText(sync, sync.getString(R.string.syncing)) == null);
        assertNull(findText(sync, sync.getString(R.string.sync_fail_tap_to_retry)));
        assertNull(findText(sync, sync.getString(R.string.data_sync_initial_sync_fail_title)));
        sync.finish();

        // Another device of the account removes the favorite; the app starts again.
        new AppSyncServiceImpl().mutate(AppSyncClientFactory.createAppSyncClient(),
                (Mutation) new DeleteFavoritesMutation(Collections.singletonList(manga.getOid())), null).blockingFirst();
        assertNotNull(FavoriteDataSource.getInstance().getFavorite(manga.getId()));
        FromStart.home();
        FromStart.waitFor(() -> FavoriteDataSource.getInstance().getFavorite(manga.getId()) == null);
    }
}
