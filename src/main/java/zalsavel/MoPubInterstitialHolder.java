/*
 * Wraps one MoPub interstitial as an AdHolder; getInterstitial returns it as a plain Object.
 */
package zalsavel;

import com.mopub.mobileads.MoPubInterstitial;

public final class MoPubInterstitialHolder
  extends AdHolder
{
  MoPubInterstitial interstitial;
  
  @Override
  public final Object getInterstitial()
  {
    return interstitial;
  }
  
  public MoPubInterstitialHolder(MoPubInterstitial moPubInterstitial)
  {
    interstitial = moPubInterstitial;
  }
}
