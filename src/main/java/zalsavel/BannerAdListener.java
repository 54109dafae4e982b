/*
 * Callback for banner load results, each keyed by the entry's view type.
 */
package zalsavel;

public interface BannerAdListener {
    void onBannerLoaded(int bannerId);
    void onBannerFailed(int bannerId);
}
