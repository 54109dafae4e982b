package zalsavel;

/**
 * Where native ads go in a list: whether they are on, and one ad after how many titles.
 */
public final class NativeAdConfig {
    public boolean enabled;
    public int interval;
}
