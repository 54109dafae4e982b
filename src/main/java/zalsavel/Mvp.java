package zalsavel;

/**
 * The two ends of a list presenter: the screen that shows what the presenter loads, and the host
 * (the screen's fragment) the presenter is made for and reports to.
 */
public final class Mvp {
    private Mvp() {
    }

    /** A screen a presenter shows its results on. */
    public interface View {
    }

    /** The fragment that holds a presenter; the presenter hands it back from getView. */
    public interface Host<V extends View> {
    }
}
