// Stand-in for the Branch SDK's LinkProperties: how a shared deep link is made (feature, channel, control parameters), kept as given.
package io.branch.referral.util;

import java.util.HashMap;

public class LinkProperties {
    /** The control parameters ("$desktop_url" ...). */
    public final HashMap<String, String> ʻ = new HashMap<>();
    /** The feature the link is made for. */
    public String ˋ;
    /** The channel the link is shared on. */
    public String ᐝ;
}
