/*
 * Static ad helpers that pull network names from placement refs, test whether a signup prompt type
 * is enabled, compute a retry delay by linear interpolation over remote config values, join slot,
 * tag and placement into a cache key, and return the default theme of the first ref whose network
 * is mopub. Both config readers fetch objects by key from Injector's api endpoints. The mopub
 * lookup returns null when no ref matches or when any step throws.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class AdUtils {
    private static Random random = new Random(1000L);

    public static List<String> extractNames(List<ArticleRef> articleRefs) {
        List<String> result = new ArrayList<>();

        for (ArticleRef ref : articleRefs) {
            result.add(ref.network);
        }

        return result;
    }

    public static boolean isAdTypeEnabled(FullPlacementConfig fullPlacementConfig, SignupPromptType type) {
        // Each type is true only when its own position is enabled, and any other type, including
        // null, yields false.
        return (type == SignupPromptType.INVITATION && fullPlacementConfig.positions.invitation.enabled)
                || (type == SignupPromptType.SIGNUP && fullPlacementConfig.positions.signup.enabled)
                || (type == SignupPromptType.GENERIC && fullPlacementConfig.positions.generic.enabled);
    }

    public static long computeDelayMillis(int offset, int retryCount) {
        float startDelay = 1;
        float endDelay = 1;
        float startRetry = 0;
        float endRetry = 0;

        RemoteConfig remoteConfig = (RemoteConfig) Injector.INSTANCE.getApiEndpoints().getObject(
                "server-app-config", RemoteConfig.class);
        RetryConfig config = remoteConfig.adsRetry;
        // Offsets at or above the threshold interpolate from retry2 to retry3 over threshold to
        // 2*threshold. Below it they interpolate from retry1 to retry2 over 1 to threshold. Each
        // retry base grows by retryCount times its diff.
        if (offset >= config.threshold) {
            startDelay = config.threshold;
            endDelay = 2L * config.threshold;
            startRetry = config.retry2 + retryCount * config.diff2;
            endRetry = config.retry3 + retryCount * config.diff3;
        } else {
            endDelay = config.threshold;
            startRetry = config.retry1 + retryCount * config.diff1;
            endRetry = config.retry2 + retryCount * config.diff2;
        }

        float scale = 1;
        if (endDelay > startDelay) {
            scale = (endRetry - startRetry) / (endDelay - startDelay);
        }

        // Example: threshold 10, retry1 100, retry2 200, diffs 0 and offset 4 give scale 100/9 ≈
        // 11.1, so the result is 100 + 3*11.1 ≈ 133.
        return (long) (startRetry + (offset - startDelay) * scale);

    }

    public static String buildCacheKey(String slot, String tag, String placement) {
        return slot + "__" + tag + "__" + placement;
    }

    public static String getMopubAdUnitId() {
        try {
            AdPlacements adPlacements = (AdPlacements) Injector.INSTANCE.getApiEndpoints().getObject(
                    "server-ads-config", AdPlacements.class);

            List<ArticleRef> refs = new ArrayList<ArticleRef>();
            refs.addAll(adPlacements.banner.placements);
            refs.addAll(adPlacements.catalogNative.placements);
            refs.addAll(adPlacements.viewerNativePage.placements);
            refs.addAll(adPlacements.viewerNativeBottom.placements);
            refs.addAll(adPlacements.viewerInterstitial.placements);

            for (ArticleRef ref : refs) {
                if ("mopub".equals(ref.network)) {
                    return ref.themes.defaultTheme;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }
}
