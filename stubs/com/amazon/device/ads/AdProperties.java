// Stand-in for the Amazon Mobile Ads SDK's AdProperties: facts about a loaded ad (the stand-in network never loads one).
package com.amazon.device.ads;

public class AdProperties {
}
