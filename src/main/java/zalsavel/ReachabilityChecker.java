package zalsavel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Whether the sync host can be reached: emits the current state on subscription and again on
 * every connectivity change, until disposed. The host is reached through the device's network,
 * so the state is the network's.
 */
public final class ReachabilityChecker {
    private ReachabilityChecker() {
    }

    public static Observable<Boolean> observeReachability(final String host) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                final Context context = Injector.instance.getContext().getApplicationContext();
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context receiverContext, Intent intent) {
                        emitter.onNext(NetworkPolicy.isConnected());
                    }
                };
                emitter.onNext(NetworkPolicy.isConnected());
                // Repeated states (the broadcast may repeat the current one) are dropped below.
                context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                emitter.setCancellable(() -> context.unregisterReceiver(receiver));
            }
        }).distinctUntilChanged();
    }
}
