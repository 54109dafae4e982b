package zalsavel;

/**
 * The default composer for background streams: work on the io pool, results on the main thread.
 */
public final class SchedulerTransformers {
    private SchedulerTransformers() {
    }

    public static <T> SchedulerComposer<T> defaultSchedulers() {
        return RxComposerHolder.applySchedulers();
    }

    public static <T> SchedulerComposer<T> applySchedulers() {
        return RxComposerHolder.applySchedulers();
    }
}
