// Stand-in for the Branch SDK's BranchUrlBuilder: collects the channel, feature and parameters of a deep link (no network).
package io.branch.referral;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public abstract class BranchUrlBuilder<T extends BranchUrlBuilder> {
    protected final Context context;
    protected final Map<String, Object> params = new LinkedHashMap<>();
    protected String channel;
    protected String feature;

    protected BranchUrlBuilder(Context context) {
        this.context = context;
    }

    public T addParameters(String key, Object value) {
        params.put(key, value);
        return (T) this;
    }

    public T setChannel(String channel) {
        this.channel = channel;
        return (T) this;
    }

    public T setFeature(String feature) {
        this.feature = feature;
        return (T) this;
    }
}
