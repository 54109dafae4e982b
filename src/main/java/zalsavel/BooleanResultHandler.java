package zalsavel;

/**
 * Ignores the merged user-data result; errors go to FirebaseErrorHandler.
 */
final class BooleanResultHandler implements ValueConsumer {
    public static final BooleanResultHandler instance = new BooleanResultHandler();

    public BooleanResultHandler() {}

    @Override
    public void accept(Object value) {}
}
