/*
 * Robolectric tests of ImportExportDataForWebActivity on a 360dp by 1400dp screen. The first signs
 * up, favorites a title through FavoritesTabFromStartTest, and clicks export. It then polls
 * Firebase Storage until the account's export file holds the title, unfavorites the title, clicks
 * import, and waits for the favorite to return. The second opens the screen, presses back at once,
 * destroys it, and checks that a dialog shows on the next launch.
 */
package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FirebaseStorage;
import com.zalsavel.mangarock.android.screens.settings.export.ImportExportDataForWebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import zalsavel.AccountServicesProvider;
import zalsavel.FavoriteStore;

/**
 * Import/export from the program's start: a signed-in user's favorite is uploaded in the export
 * file to the account, and after it is no longer a favorite, import makes it one again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h1400dp")
public class ImportExportFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void exportWritesFavoritesAndImportReadsThemBack() throws Exception {
        Activity home = FromStart.home();
        AccountBridgeCalls.call(home, "signUp", "export@example.com", "secret12");
        String name = FavoritesTabFromStartTest.TITLES[0];
        // The returned manga id is what the test later clears and checks as a favorite.
        int mangaId = FavoritesTabFromStartTest.favorite(home, name);

        Activity screen = FromStart.launch(new Intent(home, ImportExportDataForWebActivity.class));
        screen.findViewById(R.id.exportAction).performClick();
        // The user id names both the folder and the file of the expected upload, and the poll
        // reads at most 1 << 20 = 1,048,576 bytes of it.
        String userId = AccountServicesProvider.getInstance().getUserId();
        // uploaded to the account's cloud storage on a worker thread
        FromStart.waitFor(() -> contains(FirebaseStorage.getInstance()
                .getReference("backups/" + userId + "/exports/" + userId + ".json").getBytes(1 << 20), name));

        // no longer a favorite here; import brings it back
        FavoriteStore.getInstance().setFavorite(mangaId, false).blockingFirst();
        // This confirms the local unfavorite took effect, so the later wait can pass only because
        // import restored it.
        assertFalse(FavoriteStore.getInstance().isFavorite(mangaId));
        screen.findViewById(R.id.importAction).performClick();
        FromStart.waitFor(() -> FavoriteStore.getInstance().isFavorite(mangaId));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void leavingTheFirstVisitAtOnceKeepsTheHelpForTheNextVisit() throws Exception {
        Activity home = FromStart.home();
        Intent open = new Intent(home, ImportExportDataForWebActivity.class);
        // A controller is built directly so the test drives pause, stop and destroy of this first
        // visit itself.
        ActivityController<ImportExportDataForWebActivity> first =
                Robolectric.buildActivity(ImportExportDataForWebActivity.class, open).setup().visible();
        // back within the help's 500 ms
        first.get().onBackPressed();
        first.pause().stop().destroy();
        // Idling one second runs any work the first instance posted before the second visit
        // starts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        FromStart.launch(open);
        // One second covers the help's 500 ms delay before the dialog is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static boolean contains(Task<byte[]> file, String text) {
        // isSuccessful is false while the download is pending or has failed, so the poll retries;
        // bytes are decoded as UTF-8.
        return file.isSuccessful() && new String(file.getResult(), StandardCharsets.UTF_8).contains(text);
    }
}
