package zalsavel;

/**
 * The request methods the HTTP clients send: a body goes only with POST.
 */
public enum HttpMethod {
    GET,
    POST
}
