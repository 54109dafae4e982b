/*
 * Error consumer for the zipped account and user-data stream; the argument must be a Throwable, as
 * it is cast before logging.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class FirebaseErrorHandler implements Consumer {
    public static final FirebaseErrorHandler instance = new FirebaseErrorHandler();

    public FirebaseErrorHandler() {}

    @Override
    public void accept(Object throwable) {
        AppInitializer.logger.error("Something when wrong with firebase", (Throwable) throwable);
    }
}
