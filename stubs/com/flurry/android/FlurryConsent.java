// Stand-in for the Flurry SDK's FlurryConsent: the GDPR scope and consent strings, kept as given.
package com.flurry.android;

import java.util.Map;

public class FlurryConsent {
    private final boolean isGdprScope;
    private final Map<String, String> consentStrings;

    public FlurryConsent(boolean isGdprScope, Map<String, String> consentStrings) {
        this.isGdprScope = isGdprScope;
        this.consentStrings = consentStrings;
    }
}
