/*
 * Error consumer bound to one InviteHistoryActivity; it casts the emitted object to Throwable and
 * reports it through the static InviteHistoryActivity.onLoadError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteHistoryActivity;
import io.reactivex.functions.Consumer;

public final class InviteHistoryErrorCallback implements Consumer {
    private final InviteHistoryActivity activity;
    
    public InviteHistoryErrorCallback(InviteHistoryActivity historyActivity) {
        activity = historyActivity;
    }
    
    @Override
    public final void accept(Object obj) {
        InviteHistoryActivity.onLoadError(activity, (Throwable) obj);
    }
}
