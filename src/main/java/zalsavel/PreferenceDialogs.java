package zalsavel;

import android.os.SystemClock;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift menu's interstitials: one provider per configured placement ("mopub", "ogury" or
 * "mobfox"; other networks have no interstitial provider and are skipped), asked in the order of
 * the placements. Each provider starts loading at once; when a check finds no ad ready, the
 * providers are asked again, but not more often than once per delay.
 */
public final class PreferenceDialogs {
    private static final Logger LOG = Logger.builder().tag("GiftInterstitials").build();
    private final List<BaseAdProvider> providers = new ArrayList<>();
    private final long delay;
    private long lastLoadTime;

    public PreferenceDialogs(BaseActivity activity, int poolSize, long delay, List<ArticleRef> placements) {
        this.delay = delay;
        if (placements != null) {
            for (ArticleRef placement : placements) {
                BaseAdProvider provider = createProvider(activity, poolSize, placement);
                if (provider != null) {
                    providers.add(provider);
                } else {
                    LOG.info("No interstitial provider for network %s", placement != null ? placement.network : null);
                }
            }
        }
        load();
    }

    private static BaseAdProvider createProvider(BaseActivity activity, int poolSize, ArticleRef placement) {
        if (placement == null || placement.network == null || placement.themes == null) {
            return null;
        }
        String unitId = placement.themes.defaultTheme;
        switch (placement.network) {
            case "mopub":
                return new MoPubInterstitialAd(activity, poolSize, unitId);
            case "ogury":
                return new OguryInterstitialProvider(activity, poolSize, unitId);
            case "mobfox":
                return new MobfoxInterstitialProvider(activity, poolSize, unitId);
            default:
                return null;
        }
    }

    private void load() {
        lastLoadTime = SystemClock.elapsedRealtime();
        for (BaseAdProvider provider : providers) {
            provider.load();
        }
    }

    /**
     * True when one of the providers has an ad to show now.
     */
    public final boolean isInterstitialReady() {
        for (BaseAdProvider provider : providers) {
            if (provider.isReady()) {
                return true;
            }
        }
        if (SystemClock.elapsedRealtime() - lastLoadTime >= delay) {
            load();
        }
        return false;
    }

    /**
     * Shows the ad of the first provider, in placement order, that has one ready.
     */
    public final boolean showInterstitial() {
        for (BaseAdProvider provider : providers) {
            if (provider.isReady() && provider.show()) {
                LOG.info("Interstitial shown from %s", provider.getProviderName());
                return true;
            }
        }
        return false;
    }
}
