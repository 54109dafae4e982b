/*
 * Final Volley error type, built empty, from a NetworkResponse, or wrapping a cause.
 */
package zalsavel;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public final class WrappedServerException extends VolleyError {
    public WrappedServerException() {}
    public WrappedServerException(NetworkResponse data) { super(data); }
    public WrappedServerException(Throwable cause) { super(cause); }
}
