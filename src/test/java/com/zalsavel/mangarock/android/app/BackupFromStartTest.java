package com.zalsavel.mangarock.android.app;

import static com.zalsavel.mangarock.android.app.AccountBridgeCalls.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.datacloud.favorite.FavoriteDataSource;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import zalsavel.FavoriteStore;
import zalsavel.SubscriptionPurchaseHelper;
import zalsavel.SyncStateStore;

/**
 * A member's backup from the program's start: after signing up and moving a purchase to the
 * account, the sync screen's initial-sync row opens the backup screen; "Back up now" keeps the
 * favorites, and restoring the picked backup brings back a favorite removed since.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h1400dp")
public class BackupFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
        FirebaseAuth.getInstance().signOut();
        SubscriptionPurchaseHelper.clearCachedPurchase();
    }

    @Test
    public void backupIsMadeAndRestored() throws Exception {
        Activity home = FromStart.home();
        AccountBridgeCalls.call(home, "signUp", "backup@example.com", "secret12");
        // a purchase moved to the account by the after-purchase sheet, as after a payment
        PurchaseSteps.applyPurchase(PurchaseSteps.purchaseSheet(PurchaseSteps.openPromotion(home), "backup@example.com"));
        Manga manga = SyncStateStore.getBasicMangaInfoByOids(Collections.singletonList("mrs-serie-1002")).blockingFirst().get(0);
        FavoriteStore.getInstance().setFavorite(manga.getId(), true).blockingFirst();

        // More tab -> Sync -> the initial sync's row -> the backup screen
        home.findViewById(R.id.main_nav_favorites).performClick();
        Activity sync = LibraryKeptFromStartTest.openSyncScreen(home);
        // the initial sync has not run: its failure row offers the restore
        FromStart.waitFor(() -> findText(sync, sync.getString(R.string.data_sync_initial_sync_fail_title)) != null
                && findText(sync, sync.getString(R.string.account_btn_restore)) != null);
        View row = findText(sync, sync.getString(R.string.account_btn_restore));
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity backup = FromStart.launch(FromStart.nextStarted(sync));
        assertEquals("BackupRestoreNewActivity", backup.getClass().getSimpleName());

        FromStart.waitFor(() -> findText(backup, backup.getString(R.string.backup_now)) != null);
        findText(backup, backup.getString(R.string.backup_now)).performClick();
        FromStart.waitFor(() -> findText(backup, backup.getString(R.string.backup_restore_latest)) != null);

        FavoriteStore.getInstance().setFavorite(manga.getId(), false).blockingFirst();
        assertNull(FavoriteDataSource.getInstance().getFavorite(manga.getId()));

        RecyclerView list = findRecycler(backup.getWindow().getDecorView());
        FromStart.waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick(); // the backup just made
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FromStart.waitFor(() -> FavoriteDataSource.getInstance().getFavorite(manga.getId()) != null);
        assertNotNull(FavoriteDataSource.getInstance().getFavorite(manga.getId()));
    }

    static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
