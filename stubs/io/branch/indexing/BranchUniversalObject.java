// Stand-in for the Branch SDK's BranchUniversalObject: the content a deep link points to; fills a link builder with its fields (no network).
package io.branch.indexing;

import io.branch.referral.BranchUrlBuilder;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.util.Map;

public class BranchUniversalObject {
    /** Whether the content may be listed publicly. */
    public enum u1c3 {
        PUBLIC,
        PRIVATE
    }

    /** The image URL. */
    public String ˊ;
    /** The canonical identifier. */
    public String ˋ;
    /** The title. */
    public String ˎ;
    /** The description. */
    public String ˏ;
    /** The content index mode. */
    public u1c3 ʽ = u1c3.PUBLIC;
    /** The custom metadata. */
    public final ContentMetadata ॱ = new ContentMetadata();

    /** Puts this object and the link properties into the builder and returns it. */
    public <T extends BranchUrlBuilder<T>> T ˏ(T builder, LinkProperties linkProperties) {
        if (linkProperties.ˋ != null) {
            builder.setFeature(linkProperties.ˋ);
        }
        if (linkProperties.ᐝ != null) {
            builder.setChannel(linkProperties.ᐝ);
        }
        for (Map.Entry<String, String> entry : linkProperties.ʻ.entrySet()) {
            builder.addParameters(entry.getKey(), entry.getValue());
        }
        if (ˋ != null) {
            builder.addParameters("$canonical_identifier", ˋ);
        }
        if (ˎ != null) {
            builder.addParameters("$og_title", ˎ);
        }
        if (ˏ != null) {
            builder.addParameters("$og_description", ˏ);
        }
        if (ˊ != null) {
            builder.addParameters("$og_image_url", ˊ);
        }
        builder.addParameters("$publicly_indexable", String.valueOf(ʽ == u1c3.PUBLIC));
        for (Map.Entry<String, String> entry : ॱ.ˈ.entrySet()) {
            builder.addParameters(entry.getKey(), entry.getValue());
        }
        return builder;
    }
}
