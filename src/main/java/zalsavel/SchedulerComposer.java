/*
 * One object implements all five RxJava transformer types, so the same composer can be passed to
 * compose() on an Observable, Flowable, Single, Maybe or Completable. Each apply follows the same
 * rule. T only fixes the item type at the call site; the Completable form ignores it.
 */
package zalsavel;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

import org.reactivestreams.Publisher;

/**
 * Moves a stream of any kind onto its schedulers: the work is subscribed on subscribeOn (when
 * given) and the results are delivered on observeOn.
 */
public final class SchedulerComposer<T> implements ObservableTransformer<T, T>, FlowableTransformer<T, T>,
        SingleTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer {
    /**
     * Null means the subscription stays on the thread that subscribes, and only delivery is moved
     * (RxComposerHolder.mainThread builds one like this).
     */
    private final Scheduler subscribeOn;
    /**
     * This must not be null, because RxJava rejects a null scheduler in observeOn.
     */
    private final Scheduler observeOn;

    /**
     * Package-private, so composers come from factory methods in this package.
     */
    SchedulerComposer(Scheduler subscribeOn, Scheduler observeOn) {
        this.subscribeOn = subscribeOn;
        this.observeOn = observeOn;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // observeOn comes last, so every operator placed after compose() runs on observeOn, while
        // the source and upstream operators run on subscribeOn.
        return subscribeOn == null ? upstream.observeOn(observeOn) : upstream.subscribeOn(subscribeOn).observeOn(observeOn);
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        return subscribeOn == null ? upstream.observeOn(observeOn) : upstream.subscribeOn(subscribeOn).observeOn(observeOn);
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        return subscribeOn == null ? upstream.observeOn(observeOn) : upstream.subscribeOn(subscribeOn).observeOn(observeOn);
    }

    @Override
    public MaybeSource<T> apply(Maybe<T> upstream) {
        return subscribeOn == null ? upstream.observeOn(observeOn) : upstream.subscribeOn(subscribeOn).observeOn(observeOn);
    }

    @Override
    public CompletableSource apply(Completable upstream) {
        // A Completable has no items, so only its completion or error moves to observeOn.
        return subscribeOn == null ? upstream.observeOn(observeOn) : upstream.subscribeOn(subscribeOn).observeOn(observeOn);
    }
}
