/*
 * Error consumer tied to one InviteFriendsActivity; it casts the emitted object to Throwable and
 * passes both to InviteFriendsActivity.onCodeError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteFriendsActivity;
import io.reactivex.functions.Consumer;

public final class InviteFriendsErrorCallback implements Consumer {
    private final InviteFriendsActivity activity;
    
    public InviteFriendsErrorCallback(InviteFriendsActivity inviteActivity) {
        activity = inviteActivity;
    }
    
    @Override
    public final void accept(Object obj) {
        InviteFriendsActivity.onCodeError(activity, (Throwable) obj);
    }
}
