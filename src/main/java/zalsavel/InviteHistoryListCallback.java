/*
 * Consumer that casts each emitted value to a raw List and passes it to the captured activity's
 * onTransactionsLoaded instance method.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.invite_friends.InviteHistoryActivity;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class InviteHistoryListCallback implements Consumer {
    private final InviteHistoryActivity activity;
    
    public InviteHistoryListCallback(InviteHistoryActivity historyActivity) {
        activity = historyActivity;
    }
    
    @Override
    public final void accept(Object obj) {
        activity.onTransactionsLoaded((List) obj);
    }
}
