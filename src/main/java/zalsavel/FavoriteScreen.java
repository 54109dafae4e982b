package zalsavel;

/**
 * A screen of some of the user's favorites.
 */
public final class FavoriteScreen {
    private FavoriteScreen() {
    }

    /**
     * The screen keeps the favorites of the sources given by its filter (source ids joined by ',').
     */
    public interface Host {
        String getFilter();
    }
}
