/*
 * Copy target of a share sheet: it copies the intent's EXTRA_TEXT to the clipboard, may show a
 * toast, and closes at once.
 */
package zalsavel;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.zalsavel.mangarock.android.app.R;

/**
 * The "copy" entry of the app's share sheets: puts the shared text on the clipboard and closes.
 */
public class CopyTextActivity extends Activity {
    public static final String EXTRA_QUIET = "quiet";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CharSequence text = getIntent().getCharSequenceExtra(android.content.Intent.EXTRA_TEXT);
        // With no text nothing is copied and no toast is shown, but the activity still closes.
        if (text != null) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
            // The toast shows by default; a true EXTRA_QUIET suppresses it.
            if (!getIntent().getBooleanExtra(EXTRA_QUIET, false)) {
                Toast.makeText(this, R.string.share_text_copied, Toast.LENGTH_SHORT).show();
            }
        }
        // Reached on every path, so this screen never stays open.
        finish();
    }
}
