package zalsavel;

import java.util.ArrayList;
import java.util.List;

/**
 * The jobs ScheduledJobService runs when the system starts it, and their runner. Each job has an
 * interval key in the schedule store (ScheduleIntervalDefaults: favorites sync, cleanup, parser
 * check, auto download) and runs when at least that long has passed since its last run.
 */
public final class ScheduledJobs {
    public final ScheduledJobRunner runner;
    private final List<ScheduledJobRunner.Job> jobs = new ArrayList<>();

    ScheduledJobs(KeyValueStore schedule) {
        this.runner = new ScheduledJobRunner(schedule, jobs);
    }
}
