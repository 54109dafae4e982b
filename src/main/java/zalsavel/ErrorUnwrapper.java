package zalsavel;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutionException;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;

/**
 * Finds the error behind the exceptions that only wrap one: plain RuntimeExceptions with a cause,
 * ExecutionException, InvocationTargetException and RxJava's wrappers (the first error of a
 * CompositeException). The error screens and checks then see what really went wrong.
 */
public final class ErrorUnwrapper {
    private ErrorUnwrapper() {
    }

    public static Throwable unwrap(Throwable throwable) {
        Throwable current = throwable;
        while (current != null) {
            Throwable inner;
            if (current instanceof CompositeException) {
                inner = ((CompositeException) current).getExceptions().get(0);
            } else if (current.getClass() == RuntimeException.class
                    || current instanceof ExecutionException
                    || current instanceof InvocationTargetException
                    || current instanceof UndeliverableException
                    || current instanceof OnErrorNotImplementedException) {
                inner = current.getCause();
            } else {
                inner = null;
            }
            if (inner == null || inner == current) {
                break;
            }
            current = inner;
        }
        return current;
    }
}
