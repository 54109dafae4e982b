// Stand-in for the Branch SDK's ContentMetadata: the custom key/value metadata of a shared object.
package io.branch.referral.util;

import java.util.HashMap;

public class ContentMetadata {
    /** The custom metadata, sent as link parameters. */
    public final HashMap<String, String> ˈ = new HashMap<>();
}
