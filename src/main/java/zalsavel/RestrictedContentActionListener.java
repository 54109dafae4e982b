/*
 * Reads the content filter config stored under "server-black-list-config" and takes the web
 * redirect of its content warning. It opens that URL with the title's oid added, either as the
 * query parameter named by extraParam or as an extra path segment. The title and chapter fields
 * are used only in the log message when no app can open the link.
 */
package zalsavel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

/**
 * The content warning's action: reads the title where the warning config's redirect points (its
 * web link), the title named by its oid.
 */
final class RestrictedContentActionListener implements DialogInterface.OnClickListener {
    private static final Logger LOG = Logger.builder().tag("RestrictedContent").build();
    private final Context context;
    private final Manga manga;
    private final String oid;
    private final int chapterId;
    private final String chapterName;

    RestrictedContentActionListener(Context context, Manga manga, String oid, int chapterId, String chapterName) {
        this.context = context;
        this.manga = manga;
        this.oid = oid;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ContentFilterConfig config = (ContentFilterConfig) Injector.instance.configStore()
                .getObject("server-black-list-config", ContentFilterConfig.class);
        RedirectTarget target = config != null && config.contentWarning != null ? config.contentWarning.redirectTarget : null;
        // Without a config, warning, redirect or URL there is nothing to open, so the tap does
        // nothing.
        if (target == null || target.web == null || target.web.url == null) {
            return;
        }
        Uri.Builder uri = Uri.parse(target.web.url).buildUpon();
        // For example, a base path /read with extraParam id and oid m1 becomes /read?id=m1. With
        // no extraParam it becomes /read/m1.
        if (target.web.extraParam != null) {
            uri.appendQueryParameter(target.web.extraParam, oid);
        } else {
            uri.appendPath(oid);
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri.build()));
        } catch (ActivityNotFoundException e) {
            LOG.warn(e, "no browser for %s (%s, chapter %d %s)", uri, manga.getName(), chapterId, chapterName);
        }
    }
}
