/*
 * Starts a sync of the remote app config through the feature-flag service, passes it through the
 * shared Rx composer, and runs the caller's Runnable on each emitted value, sending errors to
 * ErrorLogCallback.
 */
package zalsavel;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

public final class ParseTaskHelper {

    private static LLogger logger = LLogger.getLogger("NAB_Parse");

    public static void loadRemoteConfig(final Runnable callback) {
        Observable<Boolean> obs = Injector.instance.repositories().featureFlagService.syncAppConfig();
        // requireNonNull throws a NullPointerException with "composer is null" if no composer is
        // available, before anything is subscribed.
        Observable observable = Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.<Boolean>getComposer(), "composer is null").apply(obs));

        // The Disposable is not kept, so the subscription runs until the sync completes or fails.
        observable.subscribe(new RunnableCallback(callback), ErrorLogCallback.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
