package zalsavel;

/**
 * A change to the favorite state of one title, posted on the app's event stream. mid is the
 * title's manga id.
 */
public abstract class FavoriteEvent {
    public final int mid;

    protected FavoriteEvent(int mid) {
        this.mid = mid;
    }
}
