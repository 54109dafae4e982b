/*
 * Error consumer that casts the emitted object to Throwable and reports it against the captured
 * activity through InviteFriendsActivity.onLoadError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteFriendsActivity;
import io.reactivex.functions.Consumer;

public final class InviteFriendsLoadErrorCallback implements Consumer {
    private final InviteFriendsActivity activity;
    
    public InviteFriendsLoadErrorCallback(InviteFriendsActivity inviteActivity) {
        activity = inviteActivity;
    }
    
    @Override
    public final void accept(Object obj) {
        InviteFriendsActivity.onLoadError(activity, (Throwable) obj);
    }
}
