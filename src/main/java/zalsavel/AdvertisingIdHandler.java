/*
 * Success consumer for the advertising-ID stream; it casts the emitted value to String and hands
 * it to AppInitializer for debug logging.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class AdvertisingIdHandler implements Consumer {

    public static final AdvertisingIdHandler instance = new AdvertisingIdHandler();

    public AdvertisingIdHandler() {}

    @Override
    public void accept(Object value) {
        AppInitializer.logAdvertisingId((String) value);
    }
}
