// Stand-in for the Branch SDK's BranchUniversalObject: the content a deep link points to; makes its link locally (no network).
package io.branch.indexing;

import android.content.Context;

import io.branch.referral.Branch;
import io.branch.referral.BranchShortLinkBuilder;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.util.Map;

public class BranchUniversalObject {
    /** Whether the content may be listed publicly. */
    public enum CONTENT_INDEX_MODE {
        PUBLIC,
        PRIVATE
    }

    private String canonicalIdentifier;
    private String title;
    private String description;
    private String imageUrl;
    private CONTENT_INDEX_MODE indexMode = CONTENT_INDEX_MODE.PUBLIC;
    private final ContentMetadata metadata = new ContentMetadata();

    public BranchUniversalObject setCanonicalIdentifier(String canonicalIdentifier) {
        this.canonicalIdentifier = canonicalIdentifier;
        return this;
    }

    public BranchUniversalObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public BranchUniversalObject setContentDescription(String description) {
        this.description = description;
        return this;
    }

    public BranchUniversalObject setContentImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public BranchUniversalObject setContentIndexingMode(CONTENT_INDEX_MODE indexMode) {
        this.indexMode = indexMode;
        return this;
    }

    public ContentMetadata getContentMetadata() {
        return metadata;
    }

    /** Makes the link of this object with the link properties and hands it to the listener. */
    public void generateShortUrl(Context context, LinkProperties linkProperties, Branch.BranchLinkCreateListener listener) {
        BranchShortLinkBuilder builder = new BranchShortLinkBuilder(context);
        if (linkProperties.getFeature() != null) {
            builder.setFeature(linkProperties.getFeature());
        }
        if (linkProperties.getChannel() != null) {
            builder.setChannel(linkProperties.getChannel());
        }
        for (Map.Entry<String, String> entry : linkProperties.getControlParams().entrySet()) {
            builder.addParameters(entry.getKey(), entry.getValue());
        }
        if (canonicalIdentifier != null) {
            builder.addParameters("$canonical_identifier", canonicalIdentifier);
        }
        if (title != null) {
            builder.addParameters("$og_title", title);
        }
        if (description != null) {
            builder.addParameters("$og_description", description);
        }
        if (imageUrl != null) {
            builder.addParameters("$og_image_url", imageUrl);
        }
        builder.addParameters("$publicly_indexable", String.valueOf(indexMode == CONTENT_INDEX_MODE.PUBLIC));
        for (Map.Entry<String, String> entry : metadata.getCustomMetadata().entrySet()) {
            builder.addParameters(entry.getKey(), entry.getValue());
        }
        // Unlike the Branch SDK, which asks Branch's servers for a short link and calls back once
        // it arrives, this stub builds an app-scheme link from the collected fields on the device
        // and calls the listener straight away, with no error.
        builder.generateShortUrl(listener);
    }
}
