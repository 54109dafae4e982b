package zalsavel;

/**
 * Event tracker for purchase and account steps (category, action, label, value).
 */
public interface LocaleConfig {
    void trackEvent(String category, String action, String label, long value);
}
