/*
 * Sync states, each carrying a fixed integer code from 0 to 5 in declaration order.
 */
package zalsavel;

public enum SyncStatus {
    COMPLETED(0),
    IN_PROGRESS(1),
    FAILED(2),
    NO_INTERNET_CONNECTION(3),
    INITIAL_SYNC_FAIL(4),
    INITIAL_SYNC_FAIL_AND_NO_INTERNET(5);

    public final int code;

    SyncStatus(int code) {
        this.code = code;
    }
}
