package zalsavel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Takes the user who does not enjoy the app to the feedback address the config names (a web page
 * or a mailto: link).
 */
public final class FeedbackHelper {
    private static final Logger logger = Logger.builder().tag("FeedbackHelper").build();

    private FeedbackHelper() {
    }

    public static void sendFeedback(Context context, String uri, String subject) {
        if (uri == null || uri.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            logger.warn(e, "no app for %s", uri);
        }
    }
}
