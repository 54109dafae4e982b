package com.zalsavel.mangarock.android.app;

import static com.zalsavel.mangarock.android.app.AccountBridgeCalls.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.zalsavel.mangarock.server.ReplacementServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import zalsavel.AccountServicesProvider;
import zalsavel.AccountSettings;
import zalsavel.Injector;

/**
 * The More tab from the program's start: its rows open their screens, the support centre lists the
 * app's articles and asks a signed-out user for feedback, the update check offers the server's newer
 * build, and the membership bought from its new-member row is refused as unpaid, leaving the user
 * without membership.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class, qualifiers = "w360dp-h1400dp")
public class MoreTabFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
        FirebaseAuth.getInstance().signOut(); // the sign-in stand-in outlives the test
    }

    @Test
    public void moreRowsOpenTheirScreens() throws Exception {
        Activity home = FromStart.home();
        openMoreTab(home);
        Map<Integer, String> rows = new LinkedHashMap<>();
        rows.put(R.string.viewer_Advanced_Settings, "SettingsActivity");
        rows.put(R.string.actionbar_title_Language, "SettingsLanguageActivity");
        rows.put(R.string.actionbar_title_about_us, "AboutUsActivity");
        rows.put(R.string.terms_and_policies, "TermsAndPoliciesActivity");
        // nobody has signed in, so backup and import/export stand in place of the sync row
        rows.put(R.string.actionbar_title_Backup_Restore, "BackupRestoreNewActivity");
        rows.put(R.string.actionbar_title_import_export_data_for_web, "ImportExportDataForWebActivity");
        rows.put(R.string.actionbar_title_Wallpapers, "WallpaperBootstrapActivity");
        rows.put(R.string.drawer_support_center, "MRHelpCenterActivity");
        for (Map.Entry<Integer, String> row : rows.entrySet()) {
            TextView title = findText(home, home.getString(row.getKey()));
            assertNotNull(home.getString(row.getKey()), title);
            title.performClick();
            Intent next = FromStart.nextStarted(home);
            assertNotNull(row.getValue(), next);
            assertEquals(row.getValue(), simpleName(next));
            Activity screen = FromStart.launch(next);
            assertEquals(row.getValue(), screen.getClass().getSimpleName());
        }
    }

    @Test
    public void membershipFromMoreIsRefusedAsUnpaid() throws Exception {
        Activity home = FromStart.home();
        // the membership is bought under an account: the More tab's account button signs one up
        SubscriptionStatusSyncFromStartTest.signUp(home, "member@example.com");

        // while the server's coupon runs, the tab shows its promotion prompt in place of the
        // membership rows (once the signed-in user's coupon is loaded); the user closes it and comes
        // back to the tab
        for (int round = 0; round < 3; round++) {
            FromStart.waitFor(() -> home.findViewById(R.id.action_view) != null
                    || home.findViewById(R.id.promotionPrompt).isShown());
            if (!home.findViewById(R.id.promotionPrompt).isShown()) {
                break;
            }
            home.findViewById(R.id.imgClose).performClick();
            home.findViewById(R.id.main_nav_favorites).performClick();
            FromStart.waitFor(() -> findText(home, home.getString(R.string.more_configuration)) == null);
            openMoreTab(home);
        }
        FromStart.waitFor(() -> home.findViewById(R.id.action_view) != null);
        home.findViewById(R.id.action_view).performClick(); // the new-member row
        Activity landing = FromStart.launch(FromStart.nextStarted(home));
        assertEquals("LandingPageActivity", landing.getClass().getSimpleName());
        TextView payNow = landing.findViewById(R.id.btnPayNow);
        FromStart.waitFor(payNow::hasOnClickListeners); // the server's price and coupon are shown
        assertTrue(payNow.getText().toString(), payNow.getText().toString().contains("$2.99"));
        payNow.performClick();
        Activity payment = FromStart.launch(FromStart.nextStarted(landing));
        assertEquals("SubscribeMembershipActivity", payment.getClass().getSimpleName());
        View pay = payment.findViewById(R.id.btnPayNow);
        FromStart.waitFor(pay::isEnabled);
        pay.performClick();
        TextView message = payment.findViewById(R.id.message);
        FromStart.waitFor(() -> message.getVisibility() == View.VISIBLE && pay.isEnabled());
        assertTrue(message.getText().toString(), message.getText().toString().contains("not paid"));
        assertFalse(((AccountSettings) AccountServicesProvider.getAccountSettings()).isPremium());
        assertFalse(Injector.instance.repositoryManager().subscriptionRepository.isSubscribed().blockingFirst());
    }

    @Test
    public void supportCenterListsTheAndroidArticlesAndAsksASignedOutUserForFeedback() throws Exception {
        Activity home = FromStart.home();
        tapRow(home, R.string.drawer_support_center);
        Activity help = FromStart.launch(FromStart.nextStarted(home));
        assertNotNull(findText(help, "Why do some chapters not load?"));
        assertNotNull(findText(help, "How do I download chapters to read offline?"));
        assertNull(findText(help, "Restoring purchases on iPhone and iPad")); // an "ios" article
        // nobody has signed in: the request list asks for feedback; "I love it" opens the store page
        findText(help, "My requests").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.love_the_app).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=" + help.getPackageName(), shadowOf(help).getNextStartedActivity().getDataString());
        // "Not really" writes to the support address
        findText(help, "My requests").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.not_like_app).performClick();
        ShadowLooper.idleMainLooper();
        Intent mail = shadowOf(help).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String recipient = mail.getData().getSchemeSpecificPart();
        assertTrue(recipient, Patterns.EMAIL_ADDRESS.matcher(recipient).matches());
    }

    @Test
    public void checkForUpdatesOffersTheServersNewerBuildOnly() throws Exception {
        Activity home = FromStart.home();
        tapRow(home, R.string.settings_section_General__Check_Update);
        FromStart.waitFor(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                home.getString(R.string.update_available_title)) != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ReplacementServer.ensureStarted().data().getAsJsonObject("release").get("url").getAsString(),
                shadowOf(home).getNextStartedActivity().getDataString());
        // once the server's build (2) is the one installed, there is nothing newer
        shadowOf(home.getPackageManager()).getInternalMutablePackageInfo(home.getPackageName()).versionCode = 2;
        tapRow(home, R.string.settings_section_General__Check_Update);
        FromStart.waitFor(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                home.getString(R.string.no_update_available)) != null);
    }

    private static void openMoreTab(Activity home) throws InterruptedException {
        home.findViewById(R.id.main_nav_more).performClick();
        FromStart.waitFor(() -> findText(home, home.getString(R.string.more_configuration)) != null);
    }

    /** Opens the More tab and taps its row with the title, scrolled to row by row (a prompt may leave the list little room). */
    static void tapRow(Activity home, int title) throws InterruptedException {
        home.findViewById(R.id.main_nav_more).performClick();
        FromStart.waitFor(() -> home.findViewById(R.id.drawer_recycler_view) != null);
        RecyclerView list = home.findViewById(R.id.drawer_recycler_view);
        String text = home.getString(title);
        for (int row = 0; findText(list, text) == null && row < 200; row++) {
            FromStart.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
            list.scrollToPosition(row % list.getAdapter().getItemCount());
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // lets the list lay the row out
        }
        findText(list, text).performClick();
    }

    private static String simpleName(Intent intent) {
        String name = intent.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
