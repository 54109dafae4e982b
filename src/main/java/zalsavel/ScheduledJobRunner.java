package zalsavel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * Runs the scheduled jobs that are due, one after another. A job is due when the time since its
 * last run ("<interval key>-last-run" in the schedule store) is at least its interval. The
 * resulting stream emits true once, after every due job has finished.
 */
public final class ScheduledJobRunner {
    private static final Logger logger = Logger.builder().tag("ScheduledJobRunner").build();

    private final KeyValueStore schedule;
    private final List<Job> jobs;

    ScheduledJobRunner(KeyValueStore schedule, List<Job> jobs) {
        this.schedule = schedule;
        this.jobs = jobs;
    }

    public Observable<Boolean> execute() {
        final long now = System.currentTimeMillis();
        return Observable.fromIterable(new ArrayList<>(jobs))
                .filter(new Predicate<Job>() {
                    @Override
                    public boolean test(Job job) {
                        return now - schedule.getLong(job.intervalKey + "-last-run") >= schedule.getLong(job.intervalKey);
                    }
                })
                .concatMap(new Function<Job, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(final Job job) {
                        return Observable.fromCallable(new Callable<Boolean>() {
                            @Override
                            public Boolean call() throws Exception {
                                logger.info("run scheduled job %s", job.intervalKey);
                                job.task.call();
                                schedule.putLong(job.intervalKey + "-last-run", now);
                                return Boolean.TRUE;
                            }
                        });
                    }
                })
                .all(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean done) {
                        return done;
                    }
                })
                .toObservable();
    }

    /**
     * One scheduled job: its interval key in the schedule store and its work.
     */
    public static final class Job {
        final String intervalKey;
        final Callable<?> task;

        public Job(String intervalKey, Callable<?> task) {
            this.intervalKey = intervalKey;
            this.task = task;
        }
    }
}
