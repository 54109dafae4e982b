// Stand-in for the Amazon Mobile Ads SDK's Ad: an ad a listener hears about.
package com.amazon.device.ads;

public interface Ad {
}
