/*
 * WebView value callback that forwards the raw JavaScript result string, unparsed, to
 * TroubleShooterActivity.onHtmlReceived for the activity captured at construction.
 */
package zalsavel;

import android.webkit.ValueCallback;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;

public final class TroubleShooterHtmlCallback implements ValueCallback {
    private final TroubleShooterActivity activity;

    public TroubleShooterHtmlCallback(TroubleShooterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        TroubleShooterActivity.onHtmlReceived(this.activity, (String) obj);
    }
}
