package zalsavel;

/**
 * The line above a list: the number of titles on the left, the sort order on the right (a tap on
 * it goes to the callback), and an optional second line.
 */
public final class HeaderInfo {
    public final HeaderPresenter.Callback callback;
    public final int type;
    public final String title;
    public final String subtitle;
    public final String sortText;

    public HeaderInfo(HeaderPresenter.Callback callback, int type, String title, String subtitle, String sortText) {
        this.callback = callback;
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.sortText = sortText;
    }
}
