/*
 * Supplies every known manga source as a map keyed by source id.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

import java.util.Map;

public interface MangaSourceProvider {
    Map<Integer, MangaSource> getSources();
}
