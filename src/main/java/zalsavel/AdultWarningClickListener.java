/*
 * On a click, opens the configured link in whichever app handles ACTION_VIEW. A null or empty link
 * makes the click do nothing. When no app can open the link, a warning is logged and the click
 * does not crash.
 */
package zalsavel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The "learn more" of the content warning: opens the page the warning config links to.
 */
final class AdultWarningClickListener implements View.OnClickListener {
    private static final Logger LOG = Logger.builder().tag("AdultWarning").build();
    private final Context context;
    private final String link;

    AdultWarningClickListener(Context context, String link) {
        this.context = context;
        this.link = link;
    }

    @Override
    public void onClick(View view) {
        // Null and the empty string both mean no link is configured, so nothing is started.
        if (link == null || link.isEmpty()) {
            return;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            // Caught so that a device without a matching app only logs the link and the exception.
            LOG.warn(e, "no browser for %s", link);
        }
    }
}
