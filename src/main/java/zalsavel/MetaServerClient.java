/*
 * Builds one Retrofit client on first use, reading the meta server's base URL from the API
 * endpoints, reusing the app's shared HTTP client and converting bodies with Gson.
 */
package zalsavel;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.lib.http.MRHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The REST client of the meta server ("rofmr_meta_data_server_endpoint"), made on first use.
 */
public final class MetaServerClient {
    private static Retrofit client;

    private MetaServerClient() {
    }

    /**
     * Synchronized so that concurrent first calls build only one client; later calls return the
     * cached one.
     */
    public static synchronized Retrofit getInstance() {
        if (client == null) {
            String endpoint = Injector.instance.getApiEndpoints().getString("rofmr_meta_data_server_endpoint");
            // Retrofit's builder rejects a base URL whose path does not end in a slash.
            if (!endpoint.endsWith("/")) {
                endpoint = endpoint + "/";
            }
            client = new Retrofit.Builder()
                    .baseUrl(endpoint)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .client(MRHttpClient.getInstance().getClient())
                    .build();
        }
        return client;
    }
}
