package zalsavel;

import java.util.Map;

/**
 * What the troubleshooter learns about one source: its id and name, the troubleshooting script
 * run in its pages, and the request headers the script asks for (null until the page was asked).
 */
public final class SourceSettings {
    public final int sourceId;
    public final String sourceName;
    public String script;
    public Map<String, String> customHeaders;

    public SourceSettings(int sourceId, String sourceName) {
        this.sourceId = sourceId;
        this.sourceName = sourceName;
    }
}
