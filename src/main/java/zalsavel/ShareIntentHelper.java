/*
 * Builds and launches a share chooser for a URL. shareLink reads the 'service-share-endpoint'
 * string from the analytics store, builds a base URL from it and endpointKey through
 * ServiceUrlBuilder, appends path, and starts the intent that buildShareIntent returns.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.app.R;

public final class ShareIntentHelper {

    public static void shareLink(Context context, String endpointKey, String path) {
        String endpoint = Injector.instance.component.getAnalyticsStore()
                .getString("service-share-endpoint");
        String url = ServiceUrlBuilder.build(endpoint, endpointKey, null) + path;
        context.startActivity(buildShareIntent(context, url));
    }

    public static Intent buildShareIntent(Context context, String url) {
        String subject = context.getString(R.string.invite_intent_email_subject);
        ShareIntentBuilder builder = ShareIntentFactory.create(context);
        // All eight targets share the same URL; only the email and Gmail targets also take the
        // invite subject string.
        builder.targets.add(new ShareTargetText(url));
        builder.targets.add(new ShareTargetLink(url));
        builder.targets.add(new ShareTargetCopy(url, false));
        builder.targets.add(new ShareTargetSms(url));
        builder.targets.add(new ShareTargetTwitter(url));
        builder.targets.add(new ShareTargetFacebook(url));
        builder.targets.add(new ShareTargetEmail(subject, url));
        builder.targets.add(new ShareTargetGmail(subject, url));
        return builder.build(context.getString(R.string.share_via));
    }
}
