/*
 * Volley error type that can be built empty or around a NetworkResponse.
 */
package zalsavel;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class ServerStartException extends VolleyError {

    public ServerStartException(NetworkResponse data) {
        super(data);
    }

    public ServerStartException() {
        super();
    }

}
