/*
 * Returns the shared plain-text send intent restricted to the Twitter package, so
 * ShareIntentBuilder leaves the entry out when that app is not installed.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;

/**
 * Tweets the text in the Twitter app.
 */
public class ShareTargetTwitter extends ShareTarget {
    static final String TWITTER_PACKAGE = "com.twitter.android";

    private final String text;

    public ShareTargetTwitter(String text) {
        this.text = text;
    }

    @Override
    public Intent createIntent(Context context) {
        return sendText(TWITTER_PACKAGE, null, text);
    }
}
