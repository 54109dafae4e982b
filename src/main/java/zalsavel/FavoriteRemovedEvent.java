package zalsavel;

/**
 * The title was taken out of the favorites.
 */
public final class FavoriteRemovedEvent extends FavoriteEvent {
    public FavoriteRemovedEvent(int mid) {
        super(mid);
    }
}
