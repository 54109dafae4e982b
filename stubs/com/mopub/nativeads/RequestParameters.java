// Stand-in for the MoPub SDK's RequestParameters: what a native ad request asks for, kept as given.
package com.mopub.nativeads;

import android.location.Location;

import java.util.EnumSet;

/**
 * Keeps the keywords, location and desired assets set on its builder; desiredAssets stores a copy
 * of the set, and null stays null.
 */
public class RequestParameters {
    public enum NativeAdAsset {
        TITLE,
        TEXT,
        ICON_IMAGE,
        MAIN_IMAGE,
        CALL_TO_ACTION_TEXT,
        STAR_RATING
    }

    private final String keywords;
    private final Location location;
    private final EnumSet<NativeAdAsset> desiredAssets;

    RequestParameters(Builder builder) {
        this.keywords = builder.keywords;
        this.location = builder.location;
        this.desiredAssets = builder.desiredAssets;
    }

    public static class Builder {
        private String keywords;
        private Location location;
        private EnumSet<NativeAdAsset> desiredAssets;

        public Builder keywords(String keywords) {
            this.keywords = keywords;
            return this;
        }

        public Builder location(Location location) {
            this.location = location;
            return this;
        }

        public Builder desiredAssets(EnumSet<NativeAdAsset> desiredAssets) {
            this.desiredAssets = desiredAssets == null ? null : EnumSet.copyOf(desiredAssets);
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
