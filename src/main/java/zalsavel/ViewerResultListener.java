/*
 * Handles the viewer's return for request 6574. It shows the rate dialog, passing the config's
 * action for a no answer, only when the stored open count equals the configured threshold exactly.
 * Other request codes are ignored.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

final class ViewerResultListener implements PreferenceManager.OnActivityResultListener {
    private final Context context;
    private final ReaderHelper reader;
    private final RatePromptConfig viewerConfig;

    public ViewerResultListener(ReaderHelper d, RatePromptConfig bg, Context context) {
        this.reader = d;
        this.viewerConfig = bg;
        this.context = context;
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 6574) {
            // The count was incremented before launch, so the prompt follows the open that brought
            // it to the threshold.
            int openCount = this.reader.settings.getInt("viewer-num-open-pref");
            if (this.viewerConfig.enabled && openCount == this.viewerConfig.opensUntilPrompt) {
                DialogHelper.showRateAppDialog(this.context, this.viewerConfig.actionWhenUserPressNo);
            }
        }
        // Reports the result as handled only for its own request code.
        return requestCode == 6574;
    }
}
