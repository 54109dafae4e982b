/*
 * Writes a favorite, a recent and a download through the app's own stores, blocking on each Rx
 * result so the writes finish first. It then opens a second AppDatabaseHelper over the same file
 * and reads each table back through ORMLite DAOs. reopen takes the path from the app's live helper
 * and overrides getDatabasePath, so the new helper opens that file under whatever name it asks
 * for.
 */
package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.ContextWrapper;

import com.j256.ormlite.dao.Dao;
import com.zalsavel.mangarock.android.common.lib.model.Favorite;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import com.zalsavel.mangarock.android.lib.cache.impl.DownloadCacheServiceImpl;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zalsavel.AppDatabaseHelper;
import zalsavel.DatabaseHelperProvider;
import zalsavel.FavoriteStore;
import zalsavel.Injector;
import zalsavel.RecentMangaDao;

/**
 * From the program's start: a favorite, a recent and a download stored by the app are read back from
 * the database opened again as a restart opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class StorageRestartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void storedRowsSurviveARestart() throws Exception {
        Activity home = FromStart.home();
        FavoriteStore.getInstance().setFavorite(1001, true).blockingFirst();
        // The assertions below check chapter 100102 and page 3 from these arguments.
        Injector.instance.provide(RecentMangaDao.class).addRecentManga(1001, 100102, 3, 4).blockingFirst();
        DownloadCacheServiceImpl.getInstance().insertInfo(new MangaDownloadInfo(1001, "The Paper Lighthouse", 71, "Harbor Scans"));

        AppDatabaseHelper reopened = reopen(home);
        Dao<Favorite, Integer> favorites = reopened.getDao(Favorite.class);
        assertNotNull(favorites.queryForId(1001));
        Dao<RecentManga, Integer> recents = reopened.getDao(RecentManga.class);
        RecentManga recent = recents.queryForId(1001);
        assertEquals(100102, recent.getChapId());
        assertEquals(3, recent.getCurrentPage());
        // Exactly one download row must exist for manga 1001.
        assertEquals(1, reopened.getDao(MangaDownloadInfo.class).queryForEq("manga_id", 1001).size());
        // Only the second helper is closed; the app's own helper stays open.
        reopened.close();
    }

    /** A new helper over the database file the app's helper (one per process) has open. */
    private static AppDatabaseHelper reopen(Activity home) {
        // getWritableDatabase opens or creates the file, so its path exists before it is read.
        File file = new File(DatabaseHelperProvider.get(home).getWritableDatabase().getPath());
        return new AppDatabaseHelper(new ContextWrapper(home.getApplicationContext()) {
            @Override
            public File getDatabasePath(String name) {
                // Every database name resolves to this one file.
                return file;
            }
        });
    }
}
