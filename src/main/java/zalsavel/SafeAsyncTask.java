package zalsavel;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * AsyncTask that does not crash its activity: an exception thrown by runInBackground is logged
 * instead of escaping, and onFinished runs on the main thread only while the activity that
 * started the task is still alive.
 */
public abstract class SafeAsyncTask extends AsyncTask<Object, Void, Object> {
    private static final Logger log = Logger.builder().tag("SafeAsyncTask").build();

    private final WeakReference<Context> contextRef;

    protected SafeAsyncTask(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /** The work, on a background thread. */
    protected abstract Object runInBackground(Object[] params) throws Exception;

    /** Runs on the main thread once the work is over. */
    protected void onFinished() {
    }

    @Override
    protected final Object doInBackground(Object... params) {
        try {
            return runInBackground(params);
        } catch (Exception e) {
            log.e(e, "background task failed");
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        onFinished();
    }
}
