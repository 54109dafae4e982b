// Stand-in for the MoPub SDK's SdkConfiguration: keeps the ad unit id it is built with.
package com.mopub.common;

public class SdkConfiguration {
    private final String adUnitId;

    SdkConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(adUnitId);
        }
    }
}
