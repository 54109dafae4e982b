package zalsavel;

/**
 * Builds the service query URL from the API endpoint, the query path and the API version, e.g.
 * "http://host/api/" + "query" + "v1" gives "http://host/api/query/v1/". The result always ends
 * in "/", so request paths can be appended to it.
 */
public final class ServiceUrlBuilder {
    private ServiceUrlBuilder() {
    }

    public static String build(String apiUrl, String apiQuery, String apiVersion) {
        StringBuilder sb = new StringBuilder(apiUrl);
        for (String part : new String[]{apiQuery, apiVersion}) {
            if (part == null || part.isEmpty()) {
                continue;
            }
            if (sb.charAt(sb.length() - 1) != '/') {
                sb.append('/');
            }
            sb.append(part.startsWith("/") ? part.substring(1) : part);
        }
        if (sb.charAt(sb.length() - 1) != '/') {
            sb.append('/');
        }
        return sb.toString();
    }
}
