package zalsavel;

/**
 * The native ad of the reading break between two chapters, taken from the handler when shown.
 */
public final class ReadingBreakAdItem extends Model {
    public final AdHandler adHandler;

    public ReadingBreakAdItem(AdHandler adHandler) {
        this.adHandler = adHandler;
    }
}
