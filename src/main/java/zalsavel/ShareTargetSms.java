/*
 * Builds an ACTION_SENDTO intent on an empty smsto: URI, which opens a new message with no
 * recipient. The text goes in the sms_body extra, which messaging apps use as the draft.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Writes the text in a new text message.
 */
public class ShareTargetSms extends ShareTarget {
    private final String text;

    public ShareTargetSms(String text) {
        this.text = text;
    }

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", text);
        return intent;
    }
}
