package zalsavel;

import android.text.Html;

/**
 * Turns a message with simple HTML markup (bold, line breaks) into styled text for a label.
 */
public final class SyncErrorMessageHolder {
    private SyncErrorMessageHolder() {
    }

    @SuppressWarnings("deprecation")
    public static CharSequence format(String message) {
        return message == null ? null : Html.fromHtml(message);
    }
}
