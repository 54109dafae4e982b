package zalsavel;

/**
 * What a favorites list presenter gets from the screen it runs for.
 */
public final class PresenterConfig {
    private PresenterConfig() {
    }

    /**
     * How the screen lays the list out.
     */
    public interface Options {
        /** Number of title columns of the grid. */
        int getColumnCount();
    }

    /**
     * The screen a presenter runs for: it lays the list out as its options say, shows what the
     * presenter built, and opens the titles tapped.
     */
    public interface Source<O extends Options> extends SourceCursorAdapter.ItemListener {
        O getOptions();

        void showResult(GroupResult result);

        void showLoadError(Throwable error);
    }
}
