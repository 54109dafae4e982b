/*
 * Presenter base that routes observables through deliverLatestCache, turns Kotlin view callbacks
 * into BiConsumers with ConsumerAdapter, and hands them to split as the onNext handler. Each
 * resulting Disposable is passed to add and then returned. The two subscribe methods behave the
 * same: both accept a null error callback and both check only receiver and op.
 */
package zalsavel;

import android.os.Bundle;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public class SubscribableFragment<V> extends RxPresenter<V> {

    public SubscribableFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only a NullPointerException from the superclass onCreate is swallowed; any other
        // exception still propagates.
        try {
            super.onCreate(savedInstanceState);
        } catch (NullPointerException e) {
            // No-Op, we can simply ignore this exception
        }
    }

    /**
     * Runs the receiver through the fragment's composer and subscribes with onNext wrapped in
     * ConsumerAdapter. The subscription is passed to add before it is returned.
     */
    public final <T> Disposable subscribeOnNextAndError(Observable<T> receiver,
                                                 Function2<? super V, ? super T, Unit> op, Function2<? super V, ? super Throwable, Unit> opError) {
        // opError is not checked, so null is allowed and reaches split as a null error consumer.
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(op, "onNext");
        // The deliverLatestCache transformer is applied to the receiver; if it returned null,
        // requireNonNull throws before subscribing.
        Observable composed = Observable.wrap(ObjectHelper.requireNonNull((ObservableTransformer) deliverLatestCache(), "composer is null").apply(receiver));
        BiConsumer bOp = new ConsumerAdapter(op);
        // Errors that reach the outer subscriber go to Functions.ON_ERROR_MISSING, which reports
        // them to RxJavaPlugins.
        Disposable ret = composed.subscribe(split(bOp, opError != null ? new ConsumerAdapter(opError) : null), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // add receives the same Disposable that the caller gets, so disposing either reference
        // ends the one subscription.
        add(ret);
        return ret;
    }

    public final <T> Disposable subscribeOnNext(Observable<T> receiver,
                                         Function2<? super V, ? super T, Unit> op, Function2<? super V, ? super Throwable, Unit> opError) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(op, "onNext");
        Observable composed = Observable.wrap(ObjectHelper.requireNonNull((ObservableTransformer) deliverLatestCache(), "composer is null").apply(receiver));

        BiConsumer bOp = new ConsumerAdapter(op);
        // A missing error callback stays null rather than being replaced by a default consumer.
        BiConsumer bOpError = null;
        if (opError != null) {
            bOpError = new ConsumerAdapter(opError);
        }
        Disposable ret = composed.subscribe(split(bOp, bOpError), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        add(ret);
        return ret;
    }

}
