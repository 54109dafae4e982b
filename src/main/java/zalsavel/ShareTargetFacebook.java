/*
 * Returns the shared plain-text send intent restricted to the Facebook package, so
 * ShareIntentBuilder leaves the entry out when that app is not installed.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;

/**
 * Posts the text in the Facebook app.
 */
public class ShareTargetFacebook extends ShareTarget {
    static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    private final String text;

    public ShareTargetFacebook(String text) {
        this.text = text;
    }

    @Override
    public Intent createIntent(Context context) {
        return sendText(FACEBOOK_PACKAGE, null, text);
    }
}
