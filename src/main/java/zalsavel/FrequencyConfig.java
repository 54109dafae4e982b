package zalsavel;

/**
 * How often a title gets new chapters: count chapters per timeRange. Read with Gson from the
 * title's release frequency JSON.
 */
public final class FrequencyConfig {
    public int count;
    public TimeRange timeRange;
}
