/*
 * Wraps one Presage interstitial as an AdHolder so it can move through the provider's lists;
 * getInterstitial returns it as a plain Object.
 */
package zalsavel;

import io.presage.interstitial.PresageInterstitial;

public final class PresageInterstitialHolder
  extends AdHolder
{
  PresageInterstitial interstitial;
  
  @Override
  public final Object getInterstitial()
  {
    return interstitial;
  }
  
  public PresageInterstitialHolder(PresageInterstitial presageInterstitial)
  {
    interstitial = presageInterstitial;
  }
}
