package zalsavel;

import android.os.Handler;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Posts responses and errors through an executor built on the given handler. A response is marked
 * delivered before it is posted, and errors are posted with no follow-up runnable.
 */
public final class HandlerResponseDelivery implements TaskCallback
{
    private final ExecutorDelivery executor;
    
    public HandlerResponseDelivery(final Handler handler) {
        this.executor = new ExecutorDelivery(handler);
    }
    
    @Override
    public final void onTaskFinished(final Request<?> request, final Response<?> response) {
        this.onTaskStarted(request, response, null);
    }
    
    @Override
    public final void onTaskStarted(final Request<?> request, final Response<?> response, final Runnable runnable) {
        // Marks the request delivered, adds the "post-response" marker and posts the delivery.
        this.executor.postResponse(request, response, runnable);
    }
    
    @Override
    public final void onTaskUpdated(final Request<?> request, final VolleyError error) {
        // Adds the "post-error" marker and posts Response.error(error) with no follow-up runnable.
        this.executor.postError(request, error);
    }
}
