package zalsavel;

/**
 * One page image of a chapter load: the file it is loaded into (url) and its state, in the
 * page states the reader uses: 2 loading, 3 loaded, 4 failed.
 */
public final class ImageRequest extends BaseImageRequest {
    public final String url;
    public int state;

    public ImageRequest(String url, int state, int kind) {
        super(kind);
        this.url = url;
        this.state = state;
    }
}
