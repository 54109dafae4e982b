package zalsavel;

import com.zalsavel.mangarock.android.common.lib.http.SimpleHttpClient;

/**
 * The HTTP client of the app's API services: the graph's one client (MiscModule.provideHttpClient),
 * the OkHttp client with the app's timeout and disk cache.
 */
public class ApiHttpClient extends SimpleHttpClient {
}
