package zalsavel;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * OkHttp interceptor that stores the retry count and endpoint label and hands each request to
 * ApiClientHolder.authorizeRequest.
 */
final class AuthRetryInterceptor implements Interceptor {
    private final int retryCount;
    private final String endpoint;

    public AuthRetryInterceptor(int retryCount, String endpoint) {
        this.retryCount = retryCount;
        this.endpoint = endpoint;
    }

    @Override
    public final Response intercept(Chain chain) {
        // This override declares no checked exceptions, so the IOException from authorizeRequest
        // reaches OkHttp through rethrowUnchecked.
        try {
            return ApiClientHolder.authorizeRequest(retryCount, endpoint, chain);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
