package zalsavel;

import java.net.URL;
import java.util.Map;

/**
 * A client for the app's API services. Every call returns the response whatever its status, or
 * throws when no response came back.
 */
public interface HttpClient {
    HttpResponse request(URL url, HttpMethod method, RequestPayload payload) throws Exception;

    HttpResponse request(URL url, HttpMethod method, RequestPayload payload, RequestOptions options) throws Exception;

    HttpResponse requestWithCustomHeader(URL url, Map<String, String> headers, HttpMethod method, RequestPayload requestPayload) throws Exception;

    HttpResponse get(URL url, Map<String, String> headers, boolean key) throws Exception;
}
