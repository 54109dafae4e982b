package zalsavel;

/**
 * Told which artwork of the artwork row was tapped (its index in the list).
 */
public interface ArtworkClickCallback {
    void onArtworkClicked(int position);
}
