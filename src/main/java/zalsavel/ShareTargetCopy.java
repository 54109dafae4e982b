package zalsavel;

import android.content.Context;
import android.content.Intent;

/**
 * Copies the text to the clipboard (through CopyTextActivity).
 */
public class ShareTargetCopy extends ShareTarget {
    private final String text;
    private final boolean quiet;

    /**
     * @param quiet true copies without telling the user
     */
    public ShareTargetCopy(String text, boolean quiet) {
        this.text = text;
        this.quiet = quiet;
    }

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, CopyTextActivity.class);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(CopyTextActivity.EXTRA_QUIET, quiet);
        return intent;
    }
}
