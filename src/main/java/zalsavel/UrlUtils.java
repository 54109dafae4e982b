package zalsavel;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Reading the app's links: which kind a link is, and its query parameters.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /**
     * Whether the link starts with the prefix (a null link starts with nothing).
     */
    public static boolean hasPrefix(String url, String prefix) {
        return url != null && url.startsWith(prefix);
    }

    /**
     * Whether the link, without its query, is the given one.
     */
    public static boolean matches(String url, String link) {
        if (url == null) {
            return false;
        }
        int query = url.indexOf('?');
        return (query >= 0 ? url.substring(0, query) : url).equals(link);
    }

    /**
     * The decoded value of the link's query parameter, or null when it has none.
     */
    public static String getQueryParam(String url, String name) {
        return Uri.parse(url).getQueryParameter(name);
    }

    /**
     * A URL-encoded text decoded (UTF-8).
     */
    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * The link with the app's language added as its "lang" query parameter, so the page opens in
     * the language the app shows.
     */
    public static String addLocale(String url) {
        String language = Injector.instance.component.getAppConfig().getString("app-language");
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("lang", language == null || language.isEmpty() ? "en" : language)
                .build().toString();
    }
}
