package zalsavel;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens a link: one of the app's own links goes to the handler of its kind (a title page or the
 * reader, removing ads, reporting an issue, switching themes); a web link opens in the browser;
 * any other link opens nothing. The handlers are found by class name when the first link is
 * opened, so a caller that only opens links is not bound to every screen a link may lead to.
 */
public final class LinkOpener {
    static final Logger LOG = Logger.builder().tag("LinkOpener").build();

    private static final String[] HANDLER_CLASSES = {
            "zalsavel.MangaInfoUrlHandler",
            "zalsavel.RemoveAdsUrlHandler",
            "zalsavel.ReportIssueUrlHandler",
            "zalsavel.ThemeSwitchDeepLinkHandler",
    };

    private static List<DeepLinkHandler> handlers;

    private LinkOpener() {
    }

    static synchronized List<DeepLinkHandler> handlers() {
        if (handlers == null) {
            handlers = new ArrayList<>();
            for (String name : HANDLER_CLASSES) {
                try {
                    handlers.add((DeepLinkHandler) Class.forName(name).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException | LinkageError e) {
                    LOG.warn("no handler " + name + ": " + e, new Object[0]);
                }
            }
        }
        return handlers;
    }

    /**
     * Opens the link; extra is handed to the link's handler. Returns whether something opened.
     */
    public static boolean openLink(Context context, String url, String extra) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        for (DeepLinkHandler handler : handlers()) {
            if (handler.canHandle(url)) {
                return handler.handle(context, url, extra, null);
            }
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            LOG.warn("nothing opens " + url, new Object[0]);
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LOG.warn("nothing opens " + url, new Object[0]);
            return false;
        }
    }

    /**
     * Same as openLink.
     */
    public static boolean open(Context context, String url, String extra) {
        return openLink(context, url, extra);
    }
}
