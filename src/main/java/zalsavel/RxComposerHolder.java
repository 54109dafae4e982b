package zalsavel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The shared scheduler composers. Most run the work on the io pool and deliver on the main thread;
 * getComputationComposer runs it on the computation pool; mainThread only delivers on the main
 * thread. Each is typed by the item type of the stream it is applied to.
 */
public final class RxComposerHolder {
    private RxComposerHolder() {
    }

    public static <T> SchedulerComposer<T> get() {
        return new SchedulerComposer<T>(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    public static <T> SchedulerComposer<T> composer() {
        return get();
    }

    public static <T> SchedulerComposer<T> getComposer() {
        return get();
    }

    public static <T> SchedulerComposer<T> ioToMain() {
        return get();
    }

    public static <T> SchedulerComposer<T> applySchedulers() {
        return get();
    }

    public static <T> SchedulerComposer<T> applyFlowableComposer() {
        return get();
    }

    public static <T> SchedulerComposer<T> applyIOSchedulers() {
        return get();
    }

    public static <T> SchedulerComposer<T> transformer() {
        return get();
    }

    public static <T> SchedulerComposer<T> io() {
        return get();
    }

    public static <T> SchedulerComposer<T> ioComposer() {
        return get();
    }

    public static <T> SchedulerComposer<T> getIoComposer() {
        return get();
    }

    public static <T> SchedulerComposer<T> listComposer() {
        return get();
    }

    public static <T> SchedulerComposer<T> getListComposer() {
        return get();
    }

    public static <T> SchedulerComposer<T> getComputationComposer() {
        return new SchedulerComposer<T>(Schedulers.computation(), AndroidSchedulers.mainThread());
    }

    public static <T> SchedulerComposer<T> mainThread() {
        return new SchedulerComposer<T>(null, AndroidSchedulers.mainThread());
    }
}
