package zalsavel;

/**
 * One name=value pair of a request's query string, encoded by QueryEncoder.
 */
public final class QueryParam {
    public final String name;
    public final String value;

    public QueryParam(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
