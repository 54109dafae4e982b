package zalsavel;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A presenter whose work outlives its view: the view is taken and dropped as the screen comes and
 * goes (takeView/dropView), and results are held until a view is there to get them
 * (deliverLatestCache). Restartable loads (restartable/start) are started again after the process
 * is recreated, from the ids saved in onSave.
 */
public class RxPresenter<V> {
    private static final String REQUESTED_KEY = RxPresenter.class.getName() + "#requested";

    /**
     * The view as it comes and goes; an empty holder while there is none.
     */
    public final BehaviorSubject<OptionalView<V>> views = BehaviorSubject.create();
    public final CompositeDisposable disposables = new CompositeDisposable();
    private final HashMap<Integer, RestartableFactory> restartables = new HashMap<>();
    private final HashMap<Integer, Disposable> restartableDisposables = new HashMap<>();
    private final ArrayList<Integer> requested = new ArrayList<>();
    private V view;

    public void onCreate(Bundle savedState) {
        if (savedState != null) {
            ArrayList<Integer> ids = savedState.getIntegerArrayList(REQUESTED_KEY);
            if (ids != null) {
                requested.addAll(ids);
            }
        }
    }

    public void onSave(Bundle state) {
        // Loads that have ended are not started again.
        for (int i = requested.size() - 1; i >= 0; i--) {
            Disposable disposable = restartableDisposables.get(requested.get(i));
            if (disposable != null && disposable.isDisposed()) {
                requested.remove(i);
            }
        }
        if (state != null) {
            state.putIntegerArrayList(REQUESTED_KEY, requested);
        }
    }

    public void onDestroy() {
        views.onComplete();
        disposables.dispose();
        for (Map.Entry<Integer, Disposable> entry : restartableDisposables.entrySet()) {
            entry.getValue().dispose();
        }
    }

    public final void takeView(V view) {
        this.view = view;
        views.onNext(new OptionalView<>(view));
    }

    public final void dropView() {
        view = null;
        views.onNext(new OptionalView<V>(null));
    }

    public final V getView() {
        return view;
    }

    public final void add(Disposable disposable) {
        disposables.add(disposable);
    }

    public final void remove(Disposable disposable) {
        disposables.remove(disposable);
    }

    /**
     * Registers a load under an id; it starts at once when the id was running before a restart.
     */
    public final void restartable(int restartableId, RestartableFactory factory) {
        restartables.put(restartableId, factory);
        if (requested.contains(restartableId)) {
            start(restartableId);
        }
    }

    public final void start(int restartableId) {
        stop(restartableId);
        requested.add(restartableId);
        restartableDisposables.put(restartableId, restartables.get(restartableId).create());
    }

    public final void stop(int restartableId) {
        requested.remove((Integer) restartableId);
        Disposable disposable = restartableDisposables.get(restartableId);
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Pairs each value or error with the latest view; nothing is delivered while there is no view,
     * and the last one is delivered again to a new view.
     */
    public final <T> ObservableTransformer<T, Delivery<V, T>> deliverLatestCache() {
        return new ObservableTransformer<T, Delivery<V, T>>() {
            @Override
            public ObservableSource<Delivery<V, T>> apply(Observable<T> upstream) {
                Observable<Notification<T>> notifications = upstream.materialize()
                        .filter(notification -> !notification.isOnComplete());
                return Observable.combineLatest(views, notifications,
                        (optionalView, notification) -> new Delivery<>(optionalView.view, notification))
                        .concatMap(delivery -> delivery.view != null
                                ? Observable.just(delivery) : Observable.<Delivery<V, T>>empty());
            }
        };
    }

    public final <T> Consumer<Delivery<V, T>> split(final BiConsumer<V, T> onNext, final BiConsumer<V, Throwable> onError) {
        return new Consumer<Delivery<V, T>>() {
            @Override
            public void accept(Delivery<V, T> delivery) throws Exception {
                delivery.split(onNext, onError);
            }
        };
    }

    /**
     * Subscribes through deliverLatestCache, so onNext and onError run with the view of the moment.
     */
    @SuppressWarnings("unchecked")
    public final <T> Disposable subscribeWithView(Observable<T> observable, Function2<? super V, ? super T, Unit> onNext,
                                                  Function2<? super V, ? super Throwable, Unit> onError) {
        BiConsumer next = new ConsumerAdapter(onNext);
        BiConsumer error = onError != null ? new ConsumerAdapter(onError) : null;
        return observable.compose(this.<T>deliverLatestCache())
                .subscribe(split(next, error), Functions.ON_ERROR_MISSING);
    }

    /**
     * As subscribeWithView, kept until the presenter is destroyed.
     */
    public final <T> Disposable deliver(Observable<T> observable, Function2<? super V, ? super T, Unit> onNext,
                                        Function2<? super V, ? super Throwable, Unit> onError) {
        Disposable disposable = subscribeWithView(observable, onNext, onError);
        add(disposable);
        return disposable;
    }

    public static final class OptionalView<V> {
        public final V view;

        public OptionalView(V view) {
            this.view = view;
        }
    }

    /**
     * A value or an error, with the view it is for.
     */
    public static final class Delivery<V, T> {
        public final V view;
        public final Notification<T> notification;

        public Delivery(V view, Notification<T> notification) {
            this.view = view;
            this.notification = notification;
        }

        public void split(BiConsumer<V, T> onNext, BiConsumer<V, Throwable> onError) throws Exception {
            if (notification.isOnNext()) {
                onNext.accept(view, notification.getValue());
            } else if (onError != null && notification.isOnError()) {
                onError.accept(view, notification.getError());
            }
        }
    }
}
