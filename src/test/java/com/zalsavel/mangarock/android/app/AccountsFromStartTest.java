package com.zalsavel.mangarock.android.app;

import static com.zalsavel.mangarock.android.app.AccountBridgeCalls.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.datacloud.favorite.FavoriteDataSource;
import com.zalsavel.mangarock.android.repository.account.model.UserAccount;
import com.zalsavel.mangarock.android.screens.settings.export.ImportExportDataForWebActivity;
import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page.LandingPageActivity;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import zalsavel.FavoriteStore;
import zalsavel.AccountServicesProvider;
import zalsavel.Injector;
import zalsavel.RecentMangaDao;
import zalsavel.SubscriptionPurchaseHelper;
import zalsavel.SyncStateStore;

/**
 * Accounts from the program's start, as a second device or a signed-out user meets them. The
 * cloud stand-ins outlive a test method and the app's files folder doesn't: c2 starts the app
 * again, fresh but for the library singletons, which outlive a test method too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h1400dp")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountsFromStartTest {
    static final String OID = "mrs-serie-1002";

    @After
    public void tearDown() {
        FromStart.reset();
        FirebaseAuth.getInstance().signOut(); // the sign-in stand-in outlives the test
        SubscriptionPurchaseHelper.clearCachedPurchase();
    }

    /** A member signs up (the More tab shows their name), backs up and exports a favorite. */
    @Test
    public void c1_backupAndExportOnOneApp() throws Exception {
        Activity home = FromStart.home();
        SubscriptionStatusSyncFromStartTest.signUp(home, "device@example.com");
        home.findViewById(R.id.main_nav_favorites).performClick();
        home.findViewById(R.id.main_nav_more).performClick();
        FromStart.waitFor(() -> home.findViewById(R.id.username) != null
                && "device".contentEquals(((TextView) home.findViewById(R.id.username)).getText()));
        assertEquals("device", UserAccount.getInstance().getAccountModel().displayName);

        PurchaseSteps.applyPurchase(PurchaseSteps.purchaseSheet(PurchaseSteps.openPromotion(home), "device@example.com"));
        Manga manga = manga();
        FavoriteStore.getInstance().setFavorite(manga.getId(), true).blockingFirst();
        Activity backup = FromStart.launch(new Intent(home, BackupRestoreNewActivity.class));
        FromStart.waitFor(() -> findText(backup, backup.getString(R.string.backup_now)) != null);
        findText(backup, backup.getString(R.string.backup_now)).performClick();
        FromStart.waitFor(() -> findText(backup, backup.getString(R.string.backup_restore_latest)) != null);

        Activity export = FromStart.launch(new Intent(home, ImportExportDataForWebActivity.class));
        export.findViewById(R.id.exportAction).performClick();
        String userId = AccountServicesProvider.getInstance().getUserId();
        FromStart.waitFor(() -> FirebaseFirestore.getInstance().collection("MRUserDatas").document(userId)
                .get().getResult().getData().get("appExport") != null);
    }

    /** The same account on a fresh app: its backup is restored, its export imported. */
    @Test
    public void c2_restoreAndImportOnAFreshApp() throws Exception {
        Activity home = FromStart.home();
        Manga manga = manga();
        // the app's library singletons outlive a test method: the title is taken out of it first
        FavoriteStore.getInstance().setFavorite(manga.getId(), false).blockingFirst();
        AccountBridgeCalls.call(home, "login", "device@example.com", "secret12");

        Activity backup = FromStart.launch(new Intent(home, BackupRestoreNewActivity.class));
        RecyclerView list = BackupFromStartTest.findRecycler(backup.getWindow().getDecorView());
        FromStart.waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FromStart.waitFor(() -> FavoriteDataSource.getInstance().getFavorite(manga.getId()) != null);

        FavoriteStore.getInstance().setFavorite(manga.getId(), false).blockingFirst();
        Activity screen = FromStart.launch(new Intent(home, ImportExportDataForWebActivity.class));
        screen.findViewById(R.id.importAction).performClick();
        FromStart.waitFor(() -> FavoriteStore.getInstance().isFavorite(manga.getId()));
    }

    /**
     * Two accounts keep separate libraries: the second account's sync brings none of the first's
     * favorites; the first account signing in again meets the second's title on the device, is
     * asked, deletes the local data and gets its own library back, its recent on the Recent tab.
     */
    @Test
    public void a_accountsKeepSeparateLibrariesAndRecentsShow() throws Exception {
        Activity home = FromStart.home();
        Manga manga = manga();
        List<MangaChapter> chapters = zalsavel.ReadChapterStore.getInstance().getChapters(manga.getId());
        RecentMangaDao recents = Injector.instance.provide(RecentMangaDao.class);
        FavoriteStore.getInstance().setFavorite(manga.getId(), true).blockingFirst();
        recents.addRecentManga(manga.getId(), chapters.get(0).getId(), 2, 10).blockingFirst();
        AccountBridgeCalls.call(home, "signUp", "first@example.com", "secret12");
        LibraryKeptFromStartTest.runInitialSync(home);
        clearDevice(home);

        Activity second = FromStart.launch(new Intent(home, home.getClass()));
        Manga other = SyncStateStore.getBasicMangaInfoByOids(Collections.singletonList("mrs-serie-1001")).blockingFirst().get(0);
        FavoriteStore.getInstance().setFavorite(other.getId(), true).blockingFirst();
        AccountBridgeCalls.call(second, "signUp", "second@example.com", "secret12");
        LibraryKeptFromStartTest.runInitialSync(second);
        assertNull(FavoriteDataSource.getInstance().getFavorite(manga.getId()));
        assertNull(recents.getRecentManga(manga.getId()));
        AccountBridgeCalls.call(second, "logout");

        Activity third = FromStart.launch(new Intent(home, home.getClass()));
        AccountBridgeCalls.call(third, "login", "first@example.com", "secret12");
        FromStart.backTo(third);
        // back on the home screen, its initial sync meets the second account's title on the device and asks
        String asked = third.getString(R.string.data_sync_sign_in_warning_msg);
        View[] question = new View[1];
        FromStart.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && findText(question[0] = d.getWindow().getDecorView(), asked) != null));
        findText(question[0], third.getString(R.string.data_sync_sign_in_warning_action_delete)).performClick();
        LibraryKeptFromStartTest.runSyncService();
        FromStart.waitFor(() -> FavoriteDataSource.getInstance().getFavorite(manga.getId()) != null);
        assertNull(FavoriteDataSource.getInstance().getFavorite(other.getId()));
        third.findViewById(R.id.main_nav_recent).performClick();
        FromStart.waitFor(() -> findText(third, manga.getName()) != null);
    }

    /** Signed out: the subscription page shows the plan and price; Backup/Restore asks to sign in. */
    @Test
    public void b_signedOutUserSeesThePlanAndIsLedToSignIn() throws Exception {
        Activity home = FromStart.home();
        // the subscription page, as the More tab's new-member row opens it (the promotion prompt stands in its place here)
        Activity landing = FromStart.launch(LandingPageActivity.createIntent(home.getClass(), "more"));
        FromStart.waitFor(() -> landing.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, landing.findViewById(R.id.errorView).getVisibility());
        assertFalse(((TextView) landing.findViewById(R.id.btnPayNow)).getText().toString().isEmpty());

        Activity backup = FromStart.launch(new Intent(home, BackupRestoreNewActivity.class));
        FromStart.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(backup.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = FromStart.nextStarted(backup);
        assertEquals("MRCloudReactNativeActivity", next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }

    static Manga manga() {
        return SyncStateStore.getBasicMangaInfoByOids(Collections.singletonList(OID)).blockingFirst().get(0);
    }

    /** Signs out and clears the device's library, as a new device has it. */
    static void clearDevice(Activity shown) throws Exception {
        AccountBridgeCalls.call(shown, "logout");
        FavoriteStore.getInstance().setFavorite(manga().getId(), false).blockingFirst();
        Injector.instance.provide(RecentMangaDao.class).clearRecentManga().blockingFirst();
    }
}
