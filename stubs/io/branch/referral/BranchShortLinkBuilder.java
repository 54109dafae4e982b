// Stand-in for the Branch SDK's BranchShortLinkBuilder: makes the link locally (no Branch server), an app link carrying the channel, feature and parameters as its query.
package io.branch.referral;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public class BranchShortLinkBuilder extends BranchUrlBuilder<BranchShortLinkBuilder> {
    /** The app's own link scheme; the launcher reads a link's query as its referring parameters. */
    static final String LINK_BASE = "rofmr://link";

    public BranchShortLinkBuilder(Context context) {
        super(context);
    }

    public void generateShortUrl(Branch.BranchLinkCreateListener listener) {
        Uri.Builder link = Uri.parse(LINK_BASE).buildUpon();
        if (channel != null) {
            link.appendQueryParameter("~channel", channel);
        }
        if (feature != null) {
            link.appendQueryParameter("~feature", feature);
        }
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (param.getValue() != null) {
                link.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        if (listener != null) {
            listener.onLinkCreate(link.build().toString(), null);
        }
    }
}
