/*
 * Handles each value by casting it to Boolean and passing it to DownloadCoordinator.setFlag;
 * INSTANCE gives one shared handler.
 */
package zalsavel;

final class BooleanConsumer2 implements ValueHandler {
    public static final BooleanConsumer2 INSTANCE = new BooleanConsumer2();

    public BooleanConsumer2() {
    }

    @Override
    public final void handle(Object obj) {
        DownloadCoordinator.setFlag((Boolean) obj);
    }
}
