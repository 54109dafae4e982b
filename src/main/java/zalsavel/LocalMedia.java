package zalsavel;

/**
 * Media stored locally
 *
 */
public interface LocalMedia extends MediaBase {
    /**
     * Get the local URI of this item
     *
     * @return uri of current item
     */
    String localUri();

    /**
     * Return the mimetype of the item
     *
     * @return mimetype of the item
     */
    String mimeType();
}
