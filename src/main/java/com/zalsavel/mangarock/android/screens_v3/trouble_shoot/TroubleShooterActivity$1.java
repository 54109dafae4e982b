package com.zalsavel.mangarock.android.screens_v3.trouble_shoot;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import zalsavel.PickItem;
import zalsavel.TroubleShooterPageCallback;

/**
 * The troubleshooter's WebViewClient: when a source page has loaded, the page becomes the item the
 * user may pick, the source's script is run in it, and its answer moves the current step on
 * (TroubleShooterPageCallback).
 */
public final class TroubleShooterActivity$1 extends WebViewClient {
    public final TroubleShooterActivity this$0;

    public TroubleShooterActivity$1(TroubleShooterActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (this$0.isFinishing()) {
            return;
        }
        TroubleShooterActivity.getLogger().debug("page finished: " + url, new Object[0]);
        this$0.mPickText.setTag(new PickItem(url, view.getTitle()));
        String script = TroubleShooterActivity.getSourceSettings(this$0).script;
        view.evaluateJavascript(script != null ? script : "", new TroubleShooterPageCallback(this, view));
    }
}
