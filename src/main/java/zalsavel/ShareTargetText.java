package zalsavel;

import android.content.Context;
import android.content.Intent;

/**
 * Shares the text with any app that takes plain text.
 */
public class ShareTargetText extends ShareTarget {
    private final String text;

    public ShareTargetText(String text) {
        this.text = text;
    }

    @Override
    public Intent createIntent(Context context) {
        return sendText(null, null, text);
    }
}
