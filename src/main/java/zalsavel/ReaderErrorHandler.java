/*
 * Shared error consumer for reader-data preparation; it logs the failure under the reader helper's
 * tag and does nothing else.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ReaderErrorHandler implements Consumer {
    public static final ReaderErrorHandler instance = new ReaderErrorHandler();

    public ReaderErrorHandler() {
    }

    @Override
    public final void accept(Object th) {
        ReaderHelper.logger.error((Throwable) th, "Could not prepare data for reader");
    }
}
