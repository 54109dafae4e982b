package zalsavel;

import android.content.Context;

/**
 * Makes the builders of the app's share sheets.
 */
public final class ShareIntentFactory {
    private ShareIntentFactory() {
    }

    public static ShareIntentBuilder create(Context context) {
        return new ShareIntentBuilder(context);
    }
}
