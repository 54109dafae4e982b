/*
 * View click listener that passes the clicked View, with the InviteFriendsActivity captured at
 * construction, to InviteFriendsActivity.handleClick.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteFriendsActivity;

public final class InviteFriendsClickListener implements View.OnClickListener {
    private final InviteFriendsActivity activity;
    
    public InviteFriendsClickListener(InviteFriendsActivity inviteActivity) {
        activity = inviteActivity;
    }
    
    @Override
    public final void onClick(View view) {
        InviteFriendsActivity.handleClick(activity, view);
    }
}
