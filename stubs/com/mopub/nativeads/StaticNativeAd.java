// Stand-in for the MoPub SDK's StaticNativeAd: a native ad made of text and image URLs it keeps.
package com.mopub.nativeads;

import java.util.HashMap;
import java.util.Map;

/**
 * No field is ever set here, so every getter gives null and getExtras gives an empty map; in
 * MoPub, network adapters fill these in.
 */
public class StaticNativeAd extends BaseNativeAd {
    private String title;
    private String text;
    private String callToAction;
    private String mainImageUrl;
    private String iconImageUrl;
    private String privacyInformationIconImageUrl;
    private String privacyInformationIconClickThroughUrl;
    private Double starRating;
    private final Map<String, Object> extras = new HashMap<>();

    public final String getTitle() {
        return title;
    }

    public final String getText() {
        return text;
    }

    public final String getCallToAction() {
        return callToAction;
    }

    public final String getMainImageUrl() {
        return mainImageUrl;
    }

    public final String getIconImageUrl() {
        return iconImageUrl;
    }

    public final String getPrivacyInformationIconImageUrl() {
        return privacyInformationIconImageUrl;
    }

    public final String getPrivacyInformationIconClickThroughUrl() {
        return privacyInformationIconClickThroughUrl;
    }

    public final Double getStarRating() {
        return starRating;
    }

    public final Map<String, Object> getExtras() {
        return new HashMap<>(extras);
    }
}
