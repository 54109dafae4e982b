/*
 * Callback contract for Volley requests, reporting when a task starts, when it updates with a
 * VolleyError, and when it finishes with its response.
 */
package zalsavel;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public interface TaskCallback {
    void onTaskFinished(Request<?> task, Response<?> result);

    void onTaskStarted(Request<?> task, Response<?> result, Runnable runnable);

    void onTaskUpdated(Request<?> task, VolleyError taskProgress);
}
