package zalsavel;

import android.content.Context;
import android.content.Intent;

/**
 * Sends the text, with its link, in Facebook Messenger.
 */
public class ShareTargetLink extends ShareTarget {
    static final String MESSENGER_PACKAGE = "com.facebook.orca";

    private final String text;

    public ShareTargetLink(String text) {
        this.text = text;
    }

    @Override
    public Intent createIntent(Context context) {
        return sendText(MESSENGER_PACKAGE, null, text);
    }
}
