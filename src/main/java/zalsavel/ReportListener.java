/*
 * Receives the slot/tag/placement key that BaseAd.sendReportOnce reports.
 */
package zalsavel;

public interface ReportListener {
    void onReport(String key);
}
