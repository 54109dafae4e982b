// Stand-in for the Amazon Mobile Ads SDK's AdTargetingOptions: targeting for an ad request (none is set here).
package com.amazon.device.ads;

public class AdTargetingOptions {
}
