/*
 * Deep-link handler for the manga info-or-viewer scheme. It reads the mid and cid query
 * parameters. It then opens the reader when a positive chapter id is present and otherwise opens
 * the manga info screen. createIntent is unused by this handler and returns null.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;

import java.io.Serializable;

public final class MangaInfoUrlHandler implements DeepLinkHandler {
    @Override // zalsavel.DeepLinkHandler
    public final boolean canHandle(String url) {
        return UrlUtils.hasPrefix(url, "rofmrdef://mangaInfoOrViewer");
    }

    @Override // zalsavel.DeepLinkHandler
    public final boolean handle(Context context, String url, String extra, Serializable serializable) {
        // Repeats the prefix test so that a direct call with a foreign URL returns false instead
        // of navigating.
        if (!UrlUtils.hasPrefix(url, "rofmrdef://mangaInfoOrViewer")) {
            return false;
        }
        // A mid that is not a decimal int is rejected; a missing or non-numeric cid is treated as 0.
        int mangaId;
        try {
            mangaId = Integer.valueOf(UrlUtils.getQueryParam(url, "mid")).intValue();
        } catch (NumberFormatException e) {
            return false;
        }
        int chapterId;
        try {
            chapterId = Integer.valueOf(UrlUtils.getQueryParam(url, "cid")).intValue();
        } catch (NumberFormatException e) {
            chapterId = 0;
        }
        // For example, cid=12 opens the reader at chapter 12. A cid of 0, a negative cid or a
        // missing cid all fall through to the info screen.
        if (chapterId > 0) {
            ReaderHelper.getInstance().openReader(context, mangaId, null, chapterId, null, -1, null, false);
            return true;
        }
        // The manga id travels under the "manga_id" extra, and the info activity reads it under
        // that key.
        Intent intent = new Intent(context, MangaInfoActivity.class);
        intent.putExtra("manga_id", mangaId);
        context.startActivity(intent);
        return true;
    }

    @Override // zalsavel.DeepLinkHandler
    public final Intent createIntent(Context context, String url, Serializable serializable) {
        return null;
    }
}
