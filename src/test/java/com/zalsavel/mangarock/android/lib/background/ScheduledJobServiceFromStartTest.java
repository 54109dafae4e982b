/*
 * Starts the app from its home screen and creates an empty file in the external files directory.
 * It then builds the job service with Robolectric and hands it job parameters itself, taking the
 * system scheduler's place. Finally it waits until the service reports its job finished and checks
 * that the file was removed.
 */
package com.zalsavel.mangarock.android.lib.background;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobParameters;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.FromStart;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** From the program's start: the system starts the scheduled job service, which runs its due jobs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ScheduledJobServiceFromStartTest {
    /**
     * Runs after every test, whether it passed or failed, so state kept by FromStart does not
     * reach the next test.
     */
    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void theStartedServiceCleansTheCacheFilesAndFinishes() throws Exception {
        Activity home = FromStart.home();
        File cacheFile = new File(home.getExternalFilesDir(null), "page-3.tmp");
        // createNewFile returns false if the file already exists, so a file left behind by an
        // earlier run also fails here.
        assertTrue(cacheFile.createNewFile());

        // create() runs the service's onCreate before get() hands back the instance.
        ScheduledJobService service = Robolectric.buildService(ScheduledJobService.class).create().get();
        // Built through the constructor with job id 7, empty extras bundles, and nulls or false
        // for everything else.
        JobParameters parameters = new JobParameters(null, null, 7, new PersistableBundle(), new Bundle(), null, 0,
                false, false, false, null, null, null);
        // By the JobService contract, true means the work goes on after onStartJob returns and the
        // service calls jobFinished later.
        assertTrue(service.onStartJob(parameters));
        // The shadow records the jobFinished call, so this waits until the service's background
        // work is over.
        FromStart.waitFor(() -> shadowOf(service).getIsJobFinished());
        assertFalse(cacheFile.exists());
    }
}
