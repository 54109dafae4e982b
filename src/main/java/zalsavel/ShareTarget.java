package zalsavel;

import android.content.Context;
import android.content.Intent;

/**
 * One entry of a share sheet: the intent that shares a text through one kind of app.
 */
public abstract class ShareTarget {

    /**
     * The intent for this entry, or null when the entry has nothing to offer.
     */
    public abstract Intent createIntent(Context context);

    /**
     * A plain-text ACTION_SEND, for the given app package or any app when the package is null.
     */
    static Intent sendText(String packageName, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        return intent;
    }
}
