// Stand-in for the MoPub SDK's BaseNativeAd: the network-side half of a native ad.
package com.mopub.nativeads;

public abstract class BaseNativeAd {
}
