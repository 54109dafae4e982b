/*
 * Wraps the advertising-ID lookup as a Callable for Observable.fromCallable, passing the captured
 * application to AppInitializer.fetchAdvertisingIdUnchecked.
 */
package zalsavel;

import android.app.Application;

import java.util.concurrent.Callable;

final class AdvertisingIdCallable implements Callable {
    private final Application application;

    public AdvertisingIdCallable(Application application) {
        this.application = application;
    }

    @Override
    public Object call() {
        return AppInitializer.fetchAdvertisingIdUnchecked(application);
    }
}
