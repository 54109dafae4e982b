/*
 * Activity-independent error consumer shared through INSTANCE; it casts each item to Throwable for
 * InviteFriendsActivity.logError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteFriendsActivity;
import io.reactivex.functions.Consumer;

public final class InviteFriendsErrorLogger implements Consumer {
    public static final InviteFriendsErrorLogger INSTANCE = new InviteFriendsErrorLogger();
    
    @Override
    public final void accept(Object obj) {
        InviteFriendsActivity.logError((Throwable) obj);
    }
}
