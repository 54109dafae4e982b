/*
 * Chooses the next page query for the chapter at a fixed list position. The choice depends on
 * whether the page script reports page-by-page reading and whether that chapter already has pages
 * stored.
 */
package zalsavel;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity$1;

final class TroubleShooterPageListCallback implements ValueCallback {
    private final TroubleShooterActivity$1 client;
    private final WebView webView;
    private final int position;

    public TroubleShooterPageListCallback(TroubleShooterActivity$1 client, WebView webView, int position) {
        this.client = client;
        this.webView = webView;
        this.position = position;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        TroubleShooterActivity$1 client = this.client;
        WebView webView = this.webView;
        int position = this.position;
        // evaluateJavascript returns JSON text, so a boolean true arrives as "true"; any other
        // text, such as "null", counts as false.
        boolean pageByPage = ((String) obj).equals(Boolean.TRUE.toString());
        // When reading is not page by page, the whole page list is fetched; pageByPage is always
        // false in this branch.
        if (!pageByPage) {
            webView.evaluateJavascript("javascript:getPageList()",
                    new TroubleShooterFullPageListCallback(client, position, pageByPage));
        } else if (!(TroubleShooterActivity.getChapterData(client.this$0).chapters.get(position).pages.size() > 0)) {
            webView.evaluateJavascript("javascript:getPageList()",
                    new TroubleShooterPageUpdateCallback(client, position, pageByPage));
        } else {
            webView.evaluateJavascript("javascript:getImageURL()",
                    new TroubleShooterImageUrlCallback(client, position, pageByPage));
        }
    }
}
