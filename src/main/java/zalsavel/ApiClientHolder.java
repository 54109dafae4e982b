/*
 * Lazily builds a single Retrofit client whose every call passes through an auth-and-retry step.
 * getApiClient reads the retry count and endpoint from settings, extends the shared OkHttp client
 * with a 3-second connect timeout and AuthRetryInterceptor, adds a Gson converter, and picks
 * either the override or the plain build. authorizeRequest is that interceptor's body: it adds a
 * token and headers, delegates to HttpRetry, and reports any failure before rethrowing it as an
 * IOException.
 */
package zalsavel;

import com.crashlytics.android.answers.CustomEvent;
import com.google.gson.Gson;
import com.zalsavel.mangarock.android.lib.http.MRHttpClient;

import java.io.IOException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClientHolder {

    /**
     * Written only inside the synchronized getter, so the client is built once; volatile lets
     * other threads see the finished instance.
     */
    private static volatile Retrofit client = null;
    private static ServerConfigStore settings = Injector.instance.services.getApiEndpoints();

    public static synchronized Retrofit getApiClient() {
        if(client == null) {
            int retryCount = Injector.instance.services.getKeyValueStore().getInt("http-max-retries");
            String endpoint = settings.getString("rofmr_api_server_endpoint");
            // Retrofit rejects a base URL without a trailing slash, so one is appended when it is
            // missing.
            if (!endpoint.endsWith("/")) {
                endpoint += "/";
            }
            OkHttpClient.Builder httpBuilder = MRHttpClient.getInstance().getClient().newBuilder();
            // Every request through this client passes AuthRetryInterceptor, which adds auth headers
            // and applies the configured retry count.
            httpBuilder.connectTimeout(3000, TimeUnit.MILLISECONDS).addInterceptor(new AuthRetryInterceptor(retryCount, endpoint)).retryOnConnectionFailure(true);
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(endpoint);
            Gson gson = new Gson();
            if (gson == null) {
                throw new NullPointerException("gson == null");
            }
            GsonConverterFactory factory = GsonConverterFactory.create(gson);
            builder.addConverterFactory(RestUtils.checkNotNull(factory, "factory == null"));
            Call.Factory factory2 = (Call.Factory) RestUtils.checkNotNull(httpBuilder.build(), "client == null");
            builder.callFactory((Call.Factory) RestUtils.checkNotNull(factory2, "factory == null"));
            // The override choice is made only on the first call; later calls return the cached
            // client either way.
            if (ClientOverride.isActive()) {
                client = OverrideClientFactory.build(builder);
            } else {
                client = builder.build();
            }
        }
        return client;
    }

    static Response authorizeRequest(int retryCount, String endpoint, Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        try {
            AccountService accountService = AccountServicesProvider.getAccountService();
            Request.Builder requestBuilder = request.newBuilder();
            MRHttpClient.appendToken(requestBuilder, chain.request().url().url());
            Request.Builder builder = requestBuilder.addHeader("Authorization", accountService.fetchToken()).addHeader("Content-Type", "application/json; charset=UTF-8");
            return HttpRetry.proceed(builder, chain, retryCount);
        } catch (Exception e) {
            // The report uses the original request, so its URL and method are logged even if
            // building the new request failed.
            ErrorReporter.getInstance().report(e, new CustomEvent(endpoint), settings, null, new URL(request.url().toString()), request.method(), null);
            // An IOException passes through as it is; anything else is wrapped with the original
            // as its cause, so callers see only IOException.
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException(e.getMessage(), e);
        }
    }
}
