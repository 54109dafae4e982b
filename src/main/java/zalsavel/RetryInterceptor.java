/*
 * Runs each OkHttp call through HttpRetry with a retry limit read from preferences. When the call
 * finally fails, it reports the error with the request's URL and method, then rethrows it as an
 * IOException.
 */
package zalsavel;

import com.crashlytics.android.answers.CustomEvent;

import java.io.IOException;
import java.net.URL;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RetryInterceptor implements Interceptor
{
    private String eventName;
    private int maxRetries;
    private ServiceConfigStore serviceConfig;

    RetryInterceptor(final String eventName)
    {
        this.serviceConfig = AppComponents.INSTANCE.appComponents.getAnalyticsStore();
        this.eventName = eventName;
        // Read once here, so a change to "http-max-retries" affects only interceptors built
        // afterwards.
        this.maxRetries = AppComponents.INSTANCE.appComponents.getPreferences().getInt("http-max-retries");
    }

    @Override
    public final Response intercept(final Chain chain) throws IOException
    {
        Response response;
        Request request = chain.request();

        try
        {
            Request.Builder builder = request.newBuilder();
            // A fresh builder copied from the original request goes to HttpRetry together with the
            // chain and the limit.
            response = HttpRetry.proceed(builder, chain, maxRetries);
        } catch (Exception e)
        {
            // Every failure, IOException or not, is reported once here under the event name given
            // at construction, before it is rethrown.
            ErrorReporter.getInstance().report(e,
                    new CustomEvent(this.eventName),
                    this.serviceConfig,
                    null,
                    new URL(request.url().toString()),
                    request.method(),
                    null);

            // Interceptor.intercept may only throw IOException, so any other failure is wrapped
            // with the original kept as its cause.
            if (e instanceof IOException)
            {
                throw (IOException) e;
            }
            throw new IOException(e.getMessage(), e);
        }

        return response;
    }
}
