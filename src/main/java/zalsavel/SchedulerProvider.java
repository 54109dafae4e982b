package zalsavel;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler background loads run on.
 */
public final class SchedulerProvider {
    private SchedulerProvider() {
    }

    public static Scheduler background() {
        return Schedulers.io();
    }
}
