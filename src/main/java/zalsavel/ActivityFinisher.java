package zalsavel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Small screen helpers: closing a screen, and the intents that open a web page or a release's
 * download page.
 */
public final class ActivityFinisher {
    private ActivityFinisher() {
    }

    /**
     * Closes the screen; a result set before is delivered to the screen that started it.
     */
    public static void finish(Activity activity) {
        activity.finish();
    }

    /**
     * An intent that shows url in the browser.
     */
    public static Intent createBrowserIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * An intent that opens a release's download url (a store page or a web page).
     */
    public static Intent createIntent(Context context, String url) {
        return createBrowserIntent(context, url);
    }

    /**
     * Whether a file of the app's external files folder is a leftover cache file: a ".tmp"
     * file is a write that never finished (complete writes are renamed to their final name).
     */
    public static boolean isCacheFile(String name) {
        return name != null && name.endsWith(".tmp");
    }
}
