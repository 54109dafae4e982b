/*
 * Mutable public pair of a boolean and an int, returned by DownloadCache.getProgressSummary.
 */
package zalsavel;

public final class FlagValue {
    public boolean flag = false;
    public int value = 0;

    public FlagValue(boolean flag, int value) {
        this.flag = flag;
        this.value = value;
    }
}
