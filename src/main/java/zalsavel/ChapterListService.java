/*
 * Supplies a manga's chapters, wrapped in an EmitterFactory, for the given manga id, oid and
 * source id.
 */
package zalsavel;

import java.util.List;

public interface ChapterListService {
    EmitterFactory<List<Chapter>> fetchChapters(int mangaId, String oid, int sourceId);
}
