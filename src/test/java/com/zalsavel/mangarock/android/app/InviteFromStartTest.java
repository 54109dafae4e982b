package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteFriendsActivity;
import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteHistoryActivity;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
}
