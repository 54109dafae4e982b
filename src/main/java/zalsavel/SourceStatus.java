package zalsavel;

/**
 * State of a manga source as the server reports it; code is the value handed to the React Native screens.
 */
public enum SourceStatus {
    ENABLED(0),
    DISABLED(1),
    REMOVED(2);

    public final int code;

    SourceStatus(int code) {
        this.code = code;
    }
}
