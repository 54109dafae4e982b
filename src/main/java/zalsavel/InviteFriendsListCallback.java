/*
 * Same shape as the items callback, but it routes the emitted List to
 * InviteFriendsActivity.onFriendsLoaded. The cast to List is the only check made on the value.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteFriendsActivity;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class InviteFriendsListCallback implements Consumer {
    private final InviteFriendsActivity activity;
    
    public InviteFriendsListCallback(InviteFriendsActivity inviteActivity) {
        activity = inviteActivity;
    }
    
    @Override
    public final void accept(Object obj) {
        InviteFriendsActivity.onFriendsLoaded(activity, (List) obj);
    }
}
