package zalsavel;

import okhttp3.OkHttpClient;

/**
 * Makes the OkHttp clients the app's HTTP clients start from.
 */
public final class HttpClientFactory {
    private HttpClientFactory() {
    }

    public static OkHttpClient createBaseClient() {
        return new OkHttpClient();
    }

    public static OkHttpClient createClient(OkHttpClient.Builder builder) {
        return builder.build();
    }
}
