/*
 * Concrete holder for the main download rows; it adds nothing beyond its
 * MangaDownloadViewHolderBinder superclass.
 */
package zalsavel;

public final class DownloadMainHolder extends MangaDownloadViewHolderBinder {
    public DownloadMainHolder(CardViewBinding cardViewBinding, MangaDownloadViewHolderBinder.ToggleListener toggleListener) {
        super(cardViewBinding, toggleListener);
    }
}
