/*
 * Holds one batch of manga, a more-available flag that starts false, and a timestamp.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.List;

public final class MangaPage {
    public List<Manga> mangas;
    public boolean hasMore = false;
    public long timestamp;
}
