package zalsavel;

/**
 * A place in the reader's page list it is about to move to.
 */
public final class ReaderPosition {
    public final int position;

    public ReaderPosition(int position) {
        this.position = position;
    }
}
