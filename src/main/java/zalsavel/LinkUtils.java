package zalsavel;

/**
 * Which links the app can open: one of its own links that a link handler takes, or a web page.
 */
public final class LinkUtils {
    private LinkUtils() {
    }

    public static boolean isSupportedLink(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        for (DeepLinkHandler handler : LinkOpener.handlers()) {
            if (handler.canHandle(url)) {
                return true;
            }
        }
        return url.startsWith("http://") || url.startsWith("https://");
    }
}
