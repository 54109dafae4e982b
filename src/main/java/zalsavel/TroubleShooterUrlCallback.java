/*
 * WebView value callback that forwards the raw JavaScript result string, unparsed, to
 * TroubleShooterActivity.onUrlReceived for the activity captured at construction.
 */
package zalsavel;

import android.webkit.ValueCallback;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;

public final class TroubleShooterUrlCallback implements ValueCallback {
    private final TroubleShooterActivity activity;

    public TroubleShooterUrlCallback(TroubleShooterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        TroubleShooterActivity.onUrlReceived(this.activity, (String) obj);
    }
}
