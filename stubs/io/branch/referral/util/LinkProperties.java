// Stand-in for the Branch SDK's LinkProperties: how a shared deep link is made (feature, channel, control parameters), kept as given.
package io.branch.referral.util;

import java.util.HashMap;

public class LinkProperties {
    private final HashMap<String, String> controlParams = new HashMap<>();
    private String feature;
    private String channel;

    /** Adds a control parameter ("$desktop_url" ...). */
    public LinkProperties addControlParameter(String key, String value) {
        controlParams.put(key, value);
        return this;
    }

    public LinkProperties setFeature(String feature) {
        this.feature = feature;
        return this;
    }

    public LinkProperties setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public HashMap<String, String> getControlParams() {
        return controlParams;
    }

    public String getFeature() {
        return feature;
    }

    public String getChannel() {
        return channel;
    }
}
