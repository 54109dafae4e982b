package zalsavel;

/**
 * Writes a long as the text put into the comma-separated audience property.
 */
public final class LongFormatter {
    private LongFormatter() {
    }

    public static String format(long value) {
        return Long.toString(value);
    }
}
