package zalsavel;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request down an interceptor chain, trying again after an I/O failure until maxRetries
 * attempts have been made. Any response, whatever its status, ends the attempts.
 */
public final class HttpRetry {
    private HttpRetry() {
    }

    /**
     * At least one attempt is made even when maxRetries is 0 or less. The last attempt's
     * IOException is thrown.
     */
    public static Response proceed(Request.Builder builder, Interceptor.Chain chain, int maxRetries) throws IOException {
        Request request = builder.build();
        int attempt = 0;
        while (true) {
            attempt++;
            try {
                return chain.proceed(request);
            } catch (IOException e) {
                if (attempt >= maxRetries) {
                    throw e;
                }
            }
        }
    }
}
