/*
 * Logs failures to read the stored sources in updateSources through the SourceUpdater logger; the
 * user is shown nothing.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

public final class SourceRetrieveErrorHandler implements Consumer {
    public static final SourceRetrieveErrorHandler instance = new SourceRetrieveErrorHandler();

    @Override
    public final void accept(Object obj) {
        SourceUpdater.logger.error((Throwable)obj, "Could not retrieve manga sources");
    }
}
