/*
 * Deep-link handler that opens the remove-ads screen for URLs with the removeadswithrock prefix.
 * handle checks the prefix, builds the intent through createIntent and starts it from the given
 * context.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.remove_ads.RemoveAdsWithRockActivity;

import java.io.Serializable;

public final class RemoveAdsUrlHandler implements DeepLinkHandler {
    @Override // zalsavel.DeepLinkHandler
    public final boolean canHandle(String url) {
        return UrlUtils.hasPrefix(url, "rofmr://removeadswithrock");
    }

    @Override // zalsavel.DeepLinkHandler
    public final Intent createIntent(Context context, String url, Serializable serializable) {
        // The URL and serializable are ignored, so every matching link opens the same screen with
        // no extras.
        return new Intent(context, RemoveAdsWithRockActivity.class);
    }

    @Override // zalsavel.DeepLinkHandler
    public final boolean handle(Context context, String url, String extra, Serializable serializable) {
        // A URL without the prefix returns false, so a caller can try other handlers.
        if (!UrlUtils.hasPrefix(url, "rofmr://removeadswithrock")) {
            return false;
        }
        context.startActivity(createIntent(context, url, serializable));
        return true;
    }
}
