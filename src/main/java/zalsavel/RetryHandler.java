/*
 * Retry policy for Volley errors: attempts, delay, and a rethrowing error handler.
 */
package zalsavel;

import com.android.volley.VolleyError;

public interface RetryHandler {

    int getAttempts();

    void handleError(VolleyError e) throws VolleyError;

    int getDelay();

}
