/*
 * Deep-link handler for report-issue URLs. It reads the startingPoint, messageParams, oid and
 * sender query parameters and launches the report-issue flow directly. For that reason
 * createIntent returns null and handle ignores its result.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.io.Serializable;

public final class ReportIssueUrlHandler implements DeepLinkHandler {
    @Override // zalsavel.DeepLinkHandler
    public final boolean canHandle(String url) {
        return UrlUtils.hasPrefix(url, "rofmr://reportIssue");
    }

    @Override // zalsavel.DeepLinkHandler
    public final boolean handle(Context context, String url, String extra, Serializable serializable) {
        if (!UrlUtils.hasPrefix(url, "rofmr://reportIssue")) {
            return false;
        }
        // The returned intent is null, because createIntent has already launched the screen
        // itself.
        createIntent(context, url, serializable);
        return true;
    }

    @Override // zalsavel.DeepLinkHandler
    public final Intent createIntent(Context context, String url, Serializable serializable) {
        String startingPoint = UrlUtils.getQueryParam(url, "startingPoint");
        String messageParams = UrlUtils.getQueryParam(url, "messageParams");
        String oid = UrlUtils.getQueryParam(url, "oid");
        // With no messageParams, an empty array is passed rather than null.
        String[] strArr = new String[0];
        if (messageParams != null && messageParams.length() > 0) {
            // Parameters are separated by semicolons; for example "a;b" gives two entries, each
            // then passed through UrlUtils.decode.
            String[] split = messageParams.split(";");
            for (int i = 0; i < split.length; i++) {
                split[i] = UrlUtils.decode(split[i]);
            }
            strArr = split;
        }
        // The context must be a BaseActivity, or this cast throws ClassCastException.
        ReportIssueNavigator.launchReportIssue((BaseActivity) context, startingPoint, strArr, oid, UrlUtils.decode(UrlUtils.getQueryParam(url, "sender")));
        return null;
    }
}
