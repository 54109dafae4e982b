package zalsavel;

/**
 * The body of a POST sent by HttpClient. A null contentType is sent as JSON in UTF-8.
 */
public final class RequestPayload {
    public String body;
    public String contentType;

    public RequestPayload(String body, String contentType) {
        this.body = body;
        this.contentType = contentType;
    }
}
