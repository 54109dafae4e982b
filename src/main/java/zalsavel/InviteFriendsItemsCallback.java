/*
 * Consumer that casts each emitted value to a raw List and passes it, with the captured activity,
 * to InviteFriendsActivity.onItemsLoaded. Element types are not checked here.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteFriendsActivity;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class InviteFriendsItemsCallback implements Consumer {
    private final InviteFriendsActivity activity;
    
    public InviteFriendsItemsCallback(InviteFriendsActivity inviteActivity) {
        activity = inviteActivity;
    }
    
    @Override
    public final void accept(Object obj) {
        InviteFriendsActivity.onItemsLoaded(activity, (List) obj);
    }
}
