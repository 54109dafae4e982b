package zalsavel;

/**
 * The outcome of one id of a meta lookup: the item on success, the error otherwise.
 */
public final class MetaResult {

    public enum ResultState {
        SUCCESS,
        ERROR
    }

    public String key;
    public MetaItem item;
    public ResultState state;
    public Throwable error;
}
