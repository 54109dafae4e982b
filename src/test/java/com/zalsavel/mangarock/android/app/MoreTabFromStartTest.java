package com.zalsavel.mangarock.android.app;

import static com.zalsavel.mangarock.android.app.AccountBridgeCalls.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import zalsavel.AccountServicesProvider;
import zalsavel.AccountSettings;
import zalsavel.Injector;

/**
 * The More tab from the program's start: its rows open their screens, and the membership bought
 * from its new-member row is refused as unpaid, leaving the user without membership.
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

    private static void openMoreTab(Activity home) throws InterruptedException {
        home.findViewById(R.id.main_nav_more).performClick();
        FromStart.waitFor(() -> findText(home, home.getString(R.string.more_configuration)) != null);
    }

    private static String simpleName(Intent intent) {
        String name = intent.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
