package zalsavel;

/**
 * The HTTP settings of the app's API clients (the HttpConfigStore binding): the time a request may
 * take, in milliseconds, for connecting, reading and keeping a connection in the pool
 * ("http-timeout"), and how many times a request is tried ("http-max-retries").
 */
public final class HttpConfigDefaults extends CachedPreferences implements HttpConfigStore {

    @Override
    protected void init() {
        setDefaultLong("http-timeout", 30000L);
        setDefaultInt("http-max-retries", 3);
    }
}
