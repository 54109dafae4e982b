/*
 * Two choices for local data, each paired with a fixed code, 0 or 1.
 */
package zalsavel;

public enum LocalDataAction {
    MERGE_WITH_LOCAL(0), DELETE(1);

    private LocalDataAction(int value) {
        this.code = value;
    }

    private final int code;

}
