/*
 * Holds one observable download target, which starts as null.
 */
package zalsavel;

public final class DownloadItemsHolder {
    public LiveValue<DownloadTarget> items = new LiveValue<>(null);
}
