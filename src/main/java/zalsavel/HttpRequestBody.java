package zalsavel;

/**
 * The body of a POST sent by MRHttpClient and its calls. A null contentType is sent as JSON in
 * UTF-8.
 */
public final class HttpRequestBody {
    public String content;
    public String contentType;

    public HttpRequestBody(String content, String contentType) {
        this.content = content;
        this.contentType = contentType;
    }
}
