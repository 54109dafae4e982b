package zalsavel;

import android.content.DialogInterface;

/**
 * "Continue" on the possibly-broken-chapter dialog: goes on with what the user asked for.
 */
final class BrokenChapterContinueListener implements DialogInterface.OnClickListener {
    private final Runnable continued;

    BrokenChapterContinueListener(Runnable continued) {
        this.continued = continued;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (continued != null) {
            continued.run();
        }
    }
}
