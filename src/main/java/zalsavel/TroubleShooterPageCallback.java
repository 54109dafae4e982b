/*
 * Handles a JavaScript result in the troubleshooter WebView and ignores the value itself, using
 * the call only to drive the next scripted step. It first requests custom headers if the source
 * settings have none yet. It then branches on the activity's current step: it marks the manga
 * loaded, queries the chapter name, or, while preparing data, asks whether pages are read one by
 * one for the chapter position stored on the list container's tag.
 */
package zalsavel;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity$1;

public final class TroubleShooterPageCallback implements ValueCallback {
    private final TroubleShooterActivity$1 client;
    private final WebView webView;

    public TroubleShooterPageCallback(TroubleShooterActivity$1 client, WebView webView) {
        this.client = client;
        this.webView = webView;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        TroubleShooterActivity$1 client = this.client;
        WebView webView = this.webView;
        // The header request is asynchronous and is not awaited, so the step handling below
        // proceeds at once.
        if (TroubleShooterActivity.getSourceSettings(client.this$0).customHeaders == null) {
            webView.evaluateJavascript("javascript:getCustomHeaders()", new TroubleShooterHeaderCallback(client));
        }
        switch (TroubleShooterActivity.getStep(client.this$0)) {
            case LOADING_MANGA:
                TroubleShooterActivity.onMangaLoaded(client.this$0, false);
                break;
            case PICK_CHAPTER:
            case CONFIRM_CHAPTER:
                // Both chapter-selection steps share the same query, and
                // TroubleShooterChapterCallback handles its result.
                webView.evaluateJavascript("javascript:getChapterName()", new TroubleShooterChapterCallback(client));
                break;
            case PREPARE_DATA:
                {
                    int position;
                    try {
                        // A missing or non-Integer tag throws here; the catch logs a warning, and
                        // its break leaves the switch without running the page query.
                        position = ((Integer) client.this$0.mListContainer.getTag()).intValue();
                    } catch (Exception e) {
                        TroubleShooterActivity.getLogger().warn("no tag found", new Object[0]);
                        break;
                    }
                    webView.evaluateJavascript("javascript:shouldGoPageByPage()",
                            new TroubleShooterPageListCallback(client, webView, position));
                    break;
                }
            // Any other step does nothing beyond the optional header request.
            default:
                break;
        }
    }
}
