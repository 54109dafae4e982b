/*
 * Wraps a computation that may run at most once. execute claims a one-shot flag and then calls the
 * subclass's compute on the calling thread, turning any exception from compute into an
 * ApolloException; immediate builds an instance whose compute returns a fixed value.
 */
package zalsavel;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import com.apollographql.apollo.exception.ApolloException;

public abstract class AsyncOperation<T>
{
    private final AtomicBoolean executed = new AtomicBoolean();
    private final Executor executor;
    private AtomicReference<T> resultRef = new AtomicReference<>();


    /**
     * Builds an operation with no executor that yields the given value, still limited to a single
     * execute.
     */
    public static <T> AsyncOperation<T> immediate(final T value)
    {
        return new AsyncOperation<T>(null)
        {
            @Override
            protected final T compute()
            {
                return value;
            }
        };
    }

    public AsyncOperation(Executor executor)
    {
        this.executor = executor;
    }


    protected abstract T compute();

    public final T execute() throws ApolloException
    {
        // A second call throws IllegalStateException directly, since this check sits outside the
        // try and that exception is not wrapped.
        if (!executed.compareAndSet(false, true)) {
            // The operation may only be executed once
            throw new IllegalStateException("Already Executed");
        }

        // Any Exception from compute becomes an ApolloException with the original as its cause.
        // The flag stays set, so a failed operation cannot be retried.
        try {
            return compute();
        } catch (Exception e) {
            throw new ApolloException("Failed to perform store operation", e);
        }
    }
}
