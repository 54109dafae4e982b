/*
 * Builds an ACTION_SENDTO intent on an empty mailto: URI, so only apps that handle mailto links
 * resolve it. The subject and text go as extras, and no recipient is set.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Writes a mail with the subject and text in a mail app.
 */
public class ShareTargetEmail extends ShareTarget {
    private final String subject;
    private final String text;

    public ShareTargetEmail(String subject, String text) {
        this.subject = subject;
        this.text = text;
    }

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }
}
