package zalsavel;

/**
 * Per-request options HttpService hands to HttpClient.request.
 */
public final class RequestOptions {
}
