package zalsavel;

/**
 * The title's favorite state is now isFavorite. A null state tells that a change was tried and
 * failed, so the state is unknown.
 */
public final class FavoriteChangedEvent extends FavoriteEvent {
    public final Boolean isFavorite;

    public FavoriteChangedEvent(int mid, Boolean isFavorite) {
        super(mid);
        this.isFavorite = isFavorite;
    }

    public Boolean getFavorite() {
        return isFavorite;
    }
}
