package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.Map;

/**
 * Picks the related titles out of a title loaded with its related-series section: each related
 * title's oid with how it is related.
 */
public interface MangaInfoSelector {
    Map<String, String> select(Manga manga);
}
