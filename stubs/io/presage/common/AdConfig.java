// Stand-in for the Ogury (Presage) SDK's AdConfig: the ad unit an ad is loaded for.
package io.presage.common;

public class AdConfig {
    private final String adUnitId;

    public AdConfig(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
