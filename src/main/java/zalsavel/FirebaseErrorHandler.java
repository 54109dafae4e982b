package zalsavel;

/**
 * Logs user-data load failures; the value must be a Throwable.
 */
final class FirebaseErrorHandler implements ValueConsumer {
    public static final FirebaseErrorHandler instance = new FirebaseErrorHandler();

    public FirebaseErrorHandler() {}

    @Override
    public void accept(Object throwable) {
        AppInitializer.logger.error("Something when wrong with firebase", (Throwable) throwable);
    }
}
