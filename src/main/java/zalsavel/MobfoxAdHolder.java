package zalsavel;

import com.mobfox.sdk.interstitial.Interstitial;

/**
 * Wraps a MobFox interstitial for the MobFox provider's ready, loaded and failed lists.
 */
public final class MobfoxAdHolder extends AdHolder {
    final Interstitial interstitial;

    public MobfoxAdHolder(Interstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public final Object getInterstitial() {
        return interstitial;
    }
}
