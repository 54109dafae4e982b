package zalsavel;

import com.zalsavel.mangarock.android.common.lib.http.SimpleHttpClient;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor that logs each request and its response (debug builds only).
 */
public final class LoggingInterceptor implements Interceptor {
    public static final LoggingInterceptor INSTANCE = new LoggingInterceptor();

    private LoggingInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return SimpleHttpClient.logRequestAndResponse(chain);
    }
}
