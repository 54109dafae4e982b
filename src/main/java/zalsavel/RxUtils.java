package zalsavel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Scheduler composers: applySchedulers works on the io pool and delivers on the main thread;
 * applyBgObservable works and delivers on the io pool (for background jobs that keep working in
 * their callbacks).
 */
public final class RxUtils {
    private RxUtils() {
    }

    public static <T> SchedulerComposer<T> applySchedulers() {
        return new SchedulerComposer<T>(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    public static <T> SchedulerComposer<T> applyBgObservable() {
        return new SchedulerComposer<T>(Schedulers.io(), Schedulers.io());
    }
}
