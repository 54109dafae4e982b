/*
 * Runs the app's scheduled jobs when the platform job scheduler starts this service, on API 21 and
 * later. onStartJob takes the runner's Boolean observable from the app graph, applies the shared
 * scheduler transformer and subscribes consumers built from this service and the job parameters
 * for the success and error cases. onStopJob disposes the stored subscription.
 */
package com.zalsavel.mangarock.android.lib.background;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;

import zalsavel.AppGraph;
import io.reactivex.internal.functions.Functions;
import zalsavel.JobFailedConsumer;
import zalsavel.JobFinishedConsumer;
import zalsavel.Logger;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import zalsavel.SchedulerTransformers;


@TargetApi(value = 21)
public class ScheduledJobService extends JobService {
    public static final Logger logger = Logger.builder().tag("ServiceScheduledJob").build();
    /**
     * Holds only the latest subscription; another onStartJob before a stop replaces it, and
     * onStopJob disposes only that one.
     */
    private Disposable disposable;

    @Override
    public boolean onStartJob(final JobParameters jobParameters) {
        logger.info("Starting ScheduledJobService for job " + jobParameters.getJobId(), new Object[0]);
        Observable<Boolean> jobs = AppGraph.instance.component.scheduledJobs().runner.execute();
        disposable = Observable.wrap(ObjectHelper.requireNonNull(SchedulerTransformers.<Boolean>applySchedulers(), "composer is null").apply(jobs))
                .subscribe(new JobFinishedConsumer(this, jobParameters), new JobFailedConsumer(this, jobParameters),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // True tells JobService the work goes on asynchronously after this method returns.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        logger.info("Stopping ScheduledJobService for job " + jobParameters.getJobId(), new Object[0]);
        if (disposable != null) {
            disposable.dispose();
        }
        // False asks the scheduler not to reschedule the stopped job.
        return false;
    }

    @Override
    public void onDestroy() {
        logger.info("Destroying ScheduledJobService", new Object[0]);
        super.onDestroy();
    }
}
