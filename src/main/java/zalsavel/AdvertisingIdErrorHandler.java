/*
 * Error consumer for the debug-only advertising-ID stream; it logs a fixed warning and ignores the
 * throwable itself.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class AdvertisingIdErrorHandler implements Consumer {

    public static final AdvertisingIdErrorHandler instance = new AdvertisingIdErrorHandler();

    public AdvertisingIdErrorHandler() {}

    @Override
    public void accept(Object throwable) {
        AppInitializer.logger.warn("Failed to get Advertising ID!");
    }
}
