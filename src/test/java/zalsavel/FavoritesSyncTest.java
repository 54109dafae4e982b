/*
 * Checks favorites sync against the in-process server replacement through the app's AppSync
 * client. The first case creates a favorite on the server and runs syncFavorites until the manager
 * reports COMPLETED or FAILED. It then checks that the favorite is stored locally, marks a second
 * title a favorite locally, and polls the server's list until that title appears. The second case
 * uploads 510 favorites to each of two lists under a fresh user and checks that both page fetchers
 * return every one exactly once. waitFor pumps the main looper between polls so callbacks posted
 * there can run.
 */
package zalsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.apollographql.apollo.api.Mutation;
import com.google.firebase.auth.FirebaseAuth;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.datacloud.favorite.FavoriteDataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

/** Favorites made on another device come down with a sync; one made here goes up to the cloud. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesSyncTest {
    /**
     * Polls up to 200 times with a 50 ms sleep after each, about ten seconds. The call after the
     * loop turns a timeout into a failed assertion instead of a silent pass.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.call());
    }

    @Test
    public void favoritesComeDownAndGoUp() throws Exception {
        Injector graph = TestGraph.buildApp();
        graph.provide(MangaRockApi.class); // starts the server replacement
        AppSyncServiceImpl service = new AppSyncServiceImpl();
        final FavoriteSyncManager manager = new FavoriteSyncManager(service, new FavoriteCacheService());
        AWSAppSyncClient client = AppSyncClientFactory.createAppSyncClient();
        // This favorite acts as if made on another device: it exists only on the server until the
        // sync pulls it down.
        CreateFavoritesInput other = new CreateFavoritesInput.Builder().oid("mrs-serie-1001").source(71).build();
        assertTrue((Boolean) service.mutate(client,
                (Mutation) new CreateFavoritesMutation(Collections.singletonList(other)), null).blockingFirst());

        manager.syncEnabled = true;
        manager.syncFavorites();
        // Waiting for either end state lets a failed sync stop the wait early, so the next
        // assertion reports it rather than a timeout.
        waitFor(() -> manager.syncStatus == SyncStatus.COMPLETED || manager.syncStatus == SyncStatus.FAILED);
        assertEquals(SyncStatus.COMPLETED, manager.syncStatus);
        // The local favorite is keyed by the manga's local id, so the oid is first resolved to a
        // Manga through the repository.
        Manga pulled = graph.repositoryManager().mangaRepository.getBasicMangaInfoFromOid("mrs-serie-1001")
                .blockingFirst();
        assertNotNull(FavoriteDataSource.getInstance().getFavorite(pulled.getId()));

        Manga mine = graph.repositoryManager().mangaRepository.getBasicMangaInfoFromOid("mrs-serie-1002")
                .blockingFirst();
        // The upload is asynchronous, so the wait below queries the server directly instead of
        // trusting the manager's state.
        manager.updateSingleFavorite(true, mine.getId());
        waitFor(() -> {
            // NETWORK_ONLY bypasses the client's cache, so each poll sees the server's current
            // list rather than an earlier answer.
            Object data = service.fetch(client, new ListFavoritesQuery(null, 500), null,
                    AppSyncResponseFetchers.NETWORK_ONLY, false).blockingFirst();
            for (SyncItem item : RemoteItemMapper.ItemsMapper.mapItems(((ListFavoritesQuery.Data) data).listFavorites)) {
                if ("mrs-serie-1002".equals(item.oid)) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void aListOverOnePageComesDownWithoutRepeats() throws Exception {
        TestGraph.buildApp().provide(MangaRockApi.class); // starts the server replacement
        // a reader of their own, so the other case's sync does not get these favorites
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(UUID.randomUUID() + "@example.com", "secret12");
        // 510 items run past one page, so each fetcher has to follow at least one continuation. An
        // item lost or repeated at the page boundary would change the counts checked below.
        List<CreateFavoritesInput> favorites = new ArrayList<>();
        for (int i = 0; i < 510; i++) {
            favorites.add(new CreateFavoritesInput.Builder().oid("mrs-serie-page-" + i).source(71).build());
        }
        AppSyncServiceImpl service = new AppSyncServiceImpl();
        AWSAppSyncClient client = AppSyncClientFactory.createAppSyncClient();
        assertTrue((Boolean) service.mutate(client, (Mutation) new CreateFavoritesMutation(favorites), null).blockingFirst());
        // The same inputs go into the other-source list, so both fetchers are checked against an
        // identical set of oids.
        assertTrue((Boolean) service.mutate(client, (Mutation) new CreateOtherSourceFavoritesMutation(favorites), null).blockingFirst());

        // The fetchers are called directly on this thread, and each returns the items it pulled
        // for its list.
        InitialSyncFavoriteManager manager = new InitialSyncCoordinator().favoriteSyncManager;
        List<List<SyncItem>> fetched = Arrays.asList(
                (List<SyncItem>) new FavoritePageFetcher(manager, AppSyncResponseFetchers.NETWORK_ONLY).call(),
                (List<SyncItem>) new OtherSourceFetcher(manager, AppSyncResponseFetchers.NETWORK_ONLY).call());
        // Sign-out and the static reset happen before the assertions, so a failing assertion still
        // leaves no user or database behind for the next test.
        FirebaseAuth.getInstance().signOut();
        // the favorites' store keeps this test's database: the next test's app has one of its own
        ReflectionHelpers.setStaticField(FavoriteDataSource.class, "instance", null);
        for (List<SyncItem> list : fetched) {
            Set<String> oids = new HashSet<>();
            for (SyncItem item : list) {
                oids.add(item.oid);
            }
            // The set size catches missing oids, and the list size then rules out repeats. For
            // example, a list of 511 with one oid twice still has 510 distinct oids but fails the
            // second check.
            assertEquals(510, oids.size());
            assertEquals(510, list.size());
        }
    }
}
