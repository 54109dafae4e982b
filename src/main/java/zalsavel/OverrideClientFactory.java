package zalsavel;

import retrofit2.Retrofit;

/**
 * Builds the REST client against the ClientOverride address instead of the configured endpoint,
 * keeping everything else the builder was given.
 */
public final class OverrideClientFactory {
    private OverrideClientFactory() {
    }

    public static Retrofit build(Retrofit.Builder builder) {
        String url = ClientOverride.getBaseUrl();
        if (!url.endsWith("/")) {
            url += "/";
        }
        return builder.baseUrl(url).build();
    }
}
