/*
 * Adapts FriendInvitation.LinksListener to the activity: onLinksReady passes the links map
 * unchanged, with the captured activity, to InviteFriendsActivity.onLinksLoaded.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteFriendsActivity;

import java.util.Map;

public final class InviteFriendsMapCallback implements FriendInvitation.LinksListener {
    private final InviteFriendsActivity activity;
    
    public InviteFriendsMapCallback(InviteFriendsActivity inviteActivity) {
        activity = inviteActivity;
    }
    
    @Override
    public final void onLinksReady(Map map) {
        InviteFriendsActivity.onLinksLoaded(activity, map);
    }
}
