package zalsavel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Joins query parameters as name=value pairs separated by "&", each part URL-encoded in the given
 * charset. A null value is sent as an empty one.
 */
public final class QueryEncoder {
    private QueryEncoder() {
    }

    /**
     * An unknown charset name throws IllegalArgumentException.
     */
    public static String encode(List<QueryParam> queries, String charset) {
        StringBuilder sb = new StringBuilder();
        try {
            for (QueryParam param : queries) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(param.name, charset)).append('=');
                if (param.value != null) {
                    sb.append(URLEncoder.encode(param.value, charset));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
        return sb.toString();
    }
}
