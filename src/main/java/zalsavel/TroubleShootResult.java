package zalsavel;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * What the troubleshooter found for one chapter of a source: the chapter, whether its pages are
 * read one page at a time, the page and image urls, the headers the source needs, the problem tag
 * and the user's note. ok is true when every page gave an image url.
 */
public final class TroubleShootResult implements Serializable {
    public int sourceId;
    public String sourceName;
    public String mangaUrl;
    public String chapterName;
    public String chapterUrl;
    public boolean pageByPage;
    public List<String> pages;
    public List<String> images;
    public Map<String, String> customHeaders;
    public String tag;
    public String note;
    public boolean ok;
}
