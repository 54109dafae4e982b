package zalsavel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

/**
 * A stream a repository hands out: an Observable over the source it was made from, which each
 * subscriber subscribes to in turn.
 */
public final class RxStream<T> extends Observable<T> {
    private final ObservableSource<T> source;

    private RxStream(ObservableSource<T> source) {
        this.source = source;
    }

    public static <T> RxStream<T> from(ObservableSource<T> source) {
        return new RxStream<>(source);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
