/*
 * Parses a JavaScript result string and delivers it to TroubleShooterActivity.onScriptResult,
 * using the fallback string fixed at construction when parsing yields null.
 */
package zalsavel;

import android.webkit.ValueCallback;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity$1;

public final class TroubleShooterScriptCallback implements ValueCallback {
    private final TroubleShooterActivity$1 client;
    private final String fallback;

    public TroubleShooterScriptCallback(TroubleShooterActivity$1 client, String fallback) {
        this.client = client;
        this.fallback = fallback;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        TroubleShooterActivity$1 client = this.client;
        String fallback = this.fallback;
        String parsed = JsResults.parseString((String) obj);
        // Only a null parse result brings in the fallback; an empty parsed string is passed
        // through unchanged.
        if (parsed != null) {
            TroubleShooterActivity.onScriptResult(client.this$0, parsed);
        } else {
            TroubleShooterActivity.onScriptResult(client.this$0, fallback);
        }
    }
}
