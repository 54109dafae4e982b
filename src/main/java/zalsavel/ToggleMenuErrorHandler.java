package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * The favorite state could not be read: no menu opens, the error is logged.
 */
final class ToggleMenuErrorHandler implements Consumer<Throwable> {
    static final ToggleMenuErrorHandler INSTANCE = new ToggleMenuErrorHandler();

    private ToggleMenuErrorHandler() {
    }

    @Override
    public void accept(Throwable error) {
        MangaPopupMenu.logLoadError(error);
    }
}
