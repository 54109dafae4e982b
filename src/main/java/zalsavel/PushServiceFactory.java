/*
 * Builds the Retrofit client for push calls once, on first use. getPushClient reads the push
 * endpoint from the config store captured in the static initializer and makes sure it ends in a
 * slash. It then layers a retry interceptor and a 3-second connect timeout over the shared
 * MRHttpClient's OkHttpClient. Later calls return the cached instance.
 */
package zalsavel;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.lib.http.MRHttpClient;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class PushServiceFactory
{
    private static volatile Retrofit pushClient;
    private static ServiceConfigStore appConfig;

    PushServiceFactory()
    {
    }

    /**
     * synchronized makes the null check and the build one step, so concurrent first callers share
     * a single client.
     */
    public static synchronized Retrofit getPushClient()
    {
        if (pushClient == null)
        {
            String host = appConfig.getString("rofmr_push_server_endpoint");
            // Retrofit rejects a base URL that does not end in '/', so one is appended: "x/api"
            // becomes "x/api/".
            if (!host.endsWith("/"))
                host = host + "/";


            // The host string also serves as the event name under which the interceptor reports
            // failures.
            RetryInterceptor retryInterceptor = new RetryInterceptor(host);

            // newBuilder keeps the shared client's settings and connection pool, while the changes
            // below apply only to this client.
            OkHttpClient.Builder builder = MRHttpClient.getInstance().getClient().newBuilder()
                    .connectTimeout(3000L, TimeUnit.MILLISECONDS)
                    .addInterceptor(retryInterceptor)
                    .retryOnConnectionFailure(true);

            if ("release".equals("debug"))
            {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(logging);
            }

            pushClient = new Retrofit.Builder()
                    .baseUrl(host)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .client(builder.build())
                    .build();

        }
        return pushClient;
    }

    static
    {
        pushClient = null;
        // Runs when the class is first loaded, so the app components must already be set up by
        // then; getPushClient needs appConfig to be non-null.
        appConfig = AppComponents.INSTANCE.appComponents.getAnalyticsStore();
    }
}
