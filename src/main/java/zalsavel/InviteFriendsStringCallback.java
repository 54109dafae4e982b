/*
 * Consumer that casts each emitted value to String and passes it, with the captured activity, to
 * InviteFriendsActivity.onCodeReady.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteFriendsActivity;
import io.reactivex.functions.Consumer;

public final class InviteFriendsStringCallback implements Consumer {
    private final InviteFriendsActivity activity;
    
    public InviteFriendsStringCallback(InviteFriendsActivity inviteActivity) {
        activity = inviteActivity;
    }
    
    @Override
    public final void accept(Object obj) {
        InviteFriendsActivity.onCodeReady(activity, (String) obj);
    }
}
