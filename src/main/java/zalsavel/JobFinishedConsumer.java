/*
 * Ends a scheduled job once its work completes: it logs the job id with the received value, then
 * tells the JobService the job is over.
 */
package zalsavel;

import android.app.job.JobParameters;
import android.app.job.JobService;

import io.reactivex.functions.Consumer;

/**
 * Ends a scheduled job once its jobs have all run.
 */
public final class JobFinishedConsumer implements Consumer<Boolean> {
    private static final Logger logger = Logger.builder().tag("ServiceScheduledJob").build();

    private final JobService service;
    private final JobParameters parameters;

    public JobFinishedConsumer(JobService service, JobParameters parameters) {
        this.service = service;
        this.parameters = parameters;
    }

    @Override
    public void accept(Boolean done) {
        logger.info("Finished job %d: %s", parameters.getJobId(), done);
        // false tells the scheduler not to reschedule, whatever done holds, so a false result
        // still ends the job.
        service.jobFinished(parameters, false);
    }
}
