/*
 * Logs failures of the server source fetch in fetchSources through the SourceUpdater logger; the
 * user sees nothing.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class SourceUpdateErrorHandler implements Consumer {
    public static final SourceUpdateErrorHandler instance = new SourceUpdateErrorHandler();

    public SourceUpdateErrorHandler() {}

    @Override
    public final void accept(Object obj) {
        SourceUpdater.logger.error((Throwable)obj, "Could not update manga sources");
    }
}
