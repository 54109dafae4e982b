package zalsavel;

/**
 * Any fetch error gives one warning; the exception itself is not logged.
 */
final class AdvertisingIdErrorHandler implements ValueConsumer {

    public static final AdvertisingIdErrorHandler instance = new AdvertisingIdErrorHandler();

    public AdvertisingIdErrorHandler() {}

    @Override
    public void accept(Object throwable) {
        AppInitializer.logger.warn("Failed to get Advertising ID!");
    }
}
