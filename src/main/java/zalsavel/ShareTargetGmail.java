/*
 * Returns the shared plain-text send intent with a subject, restricted to the Gmail package. Only
 * that app can resolve it, so without Gmail the entry drops out of the sheet.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;

/**
 * Writes a mail with the subject and text in Gmail.
 */
public class ShareTargetGmail extends ShareTarget {
    static final String GMAIL_PACKAGE = "com.google.android.gm";

    private final String subject;
    private final String text;

    public ShareTargetGmail(String subject, String text) {
        this.subject = subject;
        this.text = text;
    }

    @Override
    public Intent createIntent(Context context) {
        return sendText(GMAIL_PACKAGE, subject, text);
    }
}
