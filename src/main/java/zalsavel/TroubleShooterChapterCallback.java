/*
 * Receives the JavaScript result of a chapter-name query and, unless the activity is finishing,
 * logs it and reports the parsed string to TroubleShooterActivity.onChapterPicked, together with
 * the key of the currently picked item.
 */
package zalsavel;

import android.webkit.ValueCallback;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity$1;

final class TroubleShooterChapterCallback implements ValueCallback {
    private final TroubleShooterActivity$1 client;

    public TroubleShooterChapterCallback(TroubleShooterActivity$1 client) {
        this.client = client;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        TroubleShooterActivity$1 client = this.client;
        String s = (String) obj;
        if (!client.this$0.isFinishing()) {
            TroubleShooterActivity.getLogger().debug("PICK_CHAPTER : " + s, new Object[0]);
            // The pick text view's tag must hold a PickItem: another type throws
            // ClassCastException, and a null tag fails when key is read.
            TroubleShooterActivity.onChapterPicked(client.this$0,
                    ((PickItem) client.this$0.mPickText.getTag()).key, JsResults.parseString(s));
        }
    }
}
