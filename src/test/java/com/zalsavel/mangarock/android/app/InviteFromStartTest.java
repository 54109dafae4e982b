package com.zalsavel.mangarock.android.app;

import static com.zalsavel.mangarock.android.app.AccountBridgeCalls.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;
import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteFriendsActivity;
import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteHistoryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import zalsavel.AccountSignUpTest;
import zalsavel.TransactionApi;

/**
 * From the program's start, invite friends (no screen of the tree opens it, so it is started as its
 * host would) for a signed-in reader: the referral code, the friends it brought (none on this
 * install's ledger), a share link carrying the code, and the history they are listed in; then the
 * reader's invitation link, opened by a friend who is signed out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class InviteFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void theInviteScreenShowsTheCodeAndOpensTheHistory() throws Exception {
        FirebaseAuth.getInstance().signOut(); // no reader left signed in by another test
        Activity home = FromStart.home();
        AccountBridgeCalls.call(home, "signUp", "inviter@example.com", "secret12");
        String code = FirebaseAuth.getInstance().getCurrentUser().getUid().toUpperCase(Locale.US);

        Activity invite = FromStart.launch(new Intent(home, InviteFriendsActivity.class));
        TextView codeView = invite.findViewById(R.id.invite_code);
        TextView summary = invite.findViewById(R.id.invite_summary);
        String none = invite.getResources().getQuantityString(R.plurals.invite_friends_summary, 0, 0, 0);
        FromStart.waitFor(() -> code.equals(codeView.getText().toString()) && none.equals(summary.getText().toString()));

        View sms = invite.findViewById(R.id.invite_share_sms); // enabled once the share links are made
        FromStart.waitFor(sms::isEnabled);
        sms.performClick();
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        String body = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra("sms_body");
        assertTrue(body, body.contains("referredCode=" + code) && body.contains("~channel=sms"));

        invite.findViewById(R.id.invite_history).performClick();
        Intent intent = FromStart.nextStarted(invite);
        assertEquals(InviteHistoryActivity.class.getName(), intent.getComponent().getClassName());
        Activity history = FromStart.launch(intent);
        RecyclerView list = history.findViewById(R.id.invite_history_list);
        FromStart.waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.invite_history_empty).getVisibility());
    }

    /**
     * Back on the home screen after signing up on the account screen, a signed-in reader opening links
     * whose code names nobody (one empty) keeps their own name and gets nothing; a link of the app that
     * nothing takes ends there. Signed out, the reader's own link shows the invitation dialog with the
     * reader's name; the friend who signs up from it gets the invitation's rocks, as does the reader,
     * whose history lists it.
     */
    @Test
    public void aFriendSigningUpFromTheInvitationDialogRedeemsIt() throws Exception {
        FirebaseAuth.getInstance().signOut(); // no reader left signed in by another test
        Activity home = FromStart.home();
        String name = "mia" + UUID.randomUUID().toString().substring(0, 8); // new accounts on a rerun too
        SubscriptionStatusSyncFromStartTest.signUp(home, name + "@example.com");
        FromStart.backTo(home); // back home from the account screen, which rewards the sign-up
        FromStart.waitFor(() -> shownDialog(home.getString(R.string.main_rock_award_title)) != null);
        int rocks = TransactionApi.getInstance().balance();
        String code = FirebaseAuth.getInstance().getCurrentUser().getUid().toUpperCase(Locale.US);
        openLink(home, "referredCode=NOSUCHCODE&referredFullname=Ann");
        openLink(home, "referredCode=&referredFullname=Ann");
        home.findViewById(R.id.main_nav_more).performClick();
        FromStart.waitFor(() -> findText(home, name) != null);

        // a link of the app that no page takes, tapped while the home screen runs: nothing opens it again
        Activity launcher = openLink(home, null);
        List<Intent> started = new ArrayList<>();
        FromStart.waitFor(() -> {
            for (Intent next; (next = shadowOf(launcher).getNextStartedActivity()) != null; ) {
                started.add(next);
            }
            return !started.isEmpty() && started.get(started.size() - 1).getComponent() != null;
        });
        for (Intent intent : started) {
            assertNotNull("the link was opened again: " + intent, intent.getComponent());
        }

        AccountBridgeCalls.call(home, "logout");
        openLink(home, "referredCode=" + code + "&referredFullname=" + name);
        String invited = home.getString(R.string.invitation_received_dialog_message, name);
        FromStart.waitFor(() -> shownDialog(invited) != null);
        ((AlertDialog) shownDialog(invited)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent signUp = FromStart.nextStarted(home);
        Activity account = FromStart.launch(signUp);
        AccountSignUpTest.signUp(account, "friend-" + name + "@example.com");
        FromStart.waitFor(account::isFinishing);
        shadowOf(home).receiveResult(signUp, shadowOf(account).getResultCode(), shadowOf(account).getResultIntent());
        FromStart.waitFor(() -> shownDialog(home.getString(R.string.rock_award_rock_from_invitation, 50)) != null);
        assertEquals(50, TransactionApi.getInstance().balance());

        AccountBridgeCalls.call(home, "login", name + "@example.com", "secret12");
        assertEquals(rocks + 50, TransactionApi.getInstance().balance());
        Activity history = FromStart.launch(new Intent(home, InviteHistoryActivity.class));
        RecyclerView list = history.findViewById(R.id.invite_history_list);
        FromStart.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    /** Taps an invitation link with the query (null: a link of the app that no page takes) while the home screen runs. */
    private static Activity openLink(Activity home, String query) throws InterruptedException {
        Uri link = Uri.parse(query == null ? "rofmr://noSuchPage?x=1" : "rofmr://link?~feature=invite&" + query);
        return FromStart.launch(new Intent(Intent.ACTION_VIEW, link, home, BootstrapActivity.class));
    }

    /** The dialog shown with the text, or null. */
    private static Dialog shownDialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }
}
