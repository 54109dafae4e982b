package zalsavel;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Posts responses and errors through an executor built on the given handler. A response is marked
 * delivered before it is posted, and errors are posted with no follow-up runnable.
 */
public final class HandlerResponseDelivery implements TaskCallback
{
    private final Executor executor;
    
    public HandlerResponseDelivery(final Handler handler) {
        this.executor = new HandlerExecutor(this, handler);
    }
    
    @Override
    public final void onTaskFinished(final Request<?> request, final Response<?> response) {
        this.onTaskStarted(request, response, null);
    }
    
    @Override
    public final void onTaskStarted(final Request<?> request, final Response<?> response, final Runnable runnable) {
        request.markDelivered();
        request.addMarker("post-response");
        this.executor.execute(new DeliveryRunnable(request, response, runnable));
    }
    
    @Override
    public final void onTaskUpdated(final Request<?> request, final RequestError error) {
        request.addMarker("post-error");
        final Response response = Response.error(error);
        this.executor.execute(new DeliveryRunnable(request, response, null));
    }
}
