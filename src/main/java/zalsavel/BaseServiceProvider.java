/*
 * Provides an HTTP client, a session store and a reporter through final getters, and leaves four
 * other accessors abstract for subclasses.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.http.MRHttpClient;

public abstract class BaseServiceProvider implements ServiceComponentProvider {
    @Override
    public final NetworkClient getHttpClient() {
        return MRHttpClient.getInstance();
    }

    @Override
    public final DatabaseHelper getSessionStore() {
        // Reads the context from AppComponents.instance at call time, so that instance and its
        // contextProvider must already be set when this getter runs.
        return DatabaseHelperProvider.get(AppComponents.instance.contextProvider.getContext());
    }

    @Override
    public final LocaleConfig getReporter() {
        return AnalyticsTracker.getInstance();
    }

    public abstract AppLifecycleCallbacks getDownloadManager();

    public abstract DownloadNotifier getCategoryRepository();

    public abstract Refreshable getMangaRepository();

    public abstract MangaDataCallback getUserRepository();
}
