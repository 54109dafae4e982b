package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;
import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteFriendsActivity;
import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteHistoryActivity;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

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

import zalsavel.TransactionApi;

/**
 * From the program's start, invite friends (no screen of the tree opens it, so it is started as its
 * host would) for a signed-in reader: the referral code, the friends it brought (none on this
 * install's ledger), a share link carrying the code, and the history they are listed in.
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
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("inviter@example.com", "secret12");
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
     * A friend signed in opens the inviter's link: the launcher caches its code, the home screen
     * redeems it, both get the invitation's rocks and the inviter's history lists it. A link of the
     * app that nothing takes ends there.
     */
    @Test
    public void aFriendOpeningTheInvitationLinkRedeemsItOnTheHomeScreen() throws Exception {
        FirebaseAuth.getInstance().signOut(); // no reader left signed in by another test
        String host = UUID.randomUUID() + "@example.com"; // new accounts on a rerun too
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(host, "secret12");
        String code = FirebaseAuth.getInstance().getCurrentUser().getUid().toUpperCase(Locale.US);
        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(UUID.randomUUID() + "@example.com", "secret12");

        Activity home = FromStart.home(Uri.parse("rofmr://link?~feature=invite&referredCode=" + code));
        assertEquals(MainActivity.class, home.getClass());
        String redeemed = home.getString(R.string.rock_award_rock_from_invitation, 50);
        FromStart.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView message = dialog.findViewById(android.R.id.message);
                if (message != null && redeemed.equals(message.getText().toString())) {
                    return true;
                }
            }
            return false;
        });
        assertTrue(TransactionApi.getInstance().balance() >= 50);

        // a link of the app that no page takes, tapped while the home screen runs: nothing opens it again
        Activity launcher = FromStart.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("rofmr://noSuchPage?x=1"),
                home, BootstrapActivity.class));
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

        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().signInWithEmailAndPassword(host, "secret12");
        assertEquals(50, TransactionApi.getInstance().balance());
        Activity history = FromStart.launch(new Intent(home, InviteHistoryActivity.class));
        RecyclerView list = history.findViewById(R.id.invite_history_list);
        FromStart.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }
}
