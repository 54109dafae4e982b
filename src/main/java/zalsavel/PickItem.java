package zalsavel;

/**
 * The page the user is on while picking a chapter: key is its url, title the page title.
 */
public final class PickItem {
    public final String key;
    public final String title;

    public PickItem(String key, String title) {
        this.key = key;
        this.title = title;
    }
}
