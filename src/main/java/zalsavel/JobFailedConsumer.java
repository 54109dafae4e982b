package zalsavel;

import android.app.job.JobParameters;
import android.app.job.JobService;

import io.reactivex.functions.Consumer;

/**
 * Ends a scheduled job whose jobs failed; the failure is logged and the job is not rescheduled.
 */
public final class JobFailedConsumer implements Consumer<Throwable> {
    private static final Logger logger = Logger.builder().tag("ServiceScheduledJob").build();

    private final JobService service;
    private final JobParameters parameters;

    public JobFailedConsumer(JobService service, JobParameters parameters) {
        this.service = service;
        this.parameters = parameters;
    }

    @Override
    public void accept(Throwable error) {
        logger.error(error, "Job %d failed", parameters.getJobId());
        service.jobFinished(parameters, false);
    }
}
