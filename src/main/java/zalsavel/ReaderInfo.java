package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

/**
 * What the reader reads: the title, the source it is read from, the feature theme it was opened
 * from (for the recommendations after its last chapter), and its reading direction.
 */
public final class ReaderInfo {
    public final Manga manga;
    public final int mangaId;
    public final MangaSource source;
    public final int featureThemeId;
    /** The title's own reading direction: true for left to right. */
    public final boolean leftToRight;

    public ReaderInfo(Manga manga, MangaSource source, int featureThemeId, boolean leftToRight) {
        this.manga = manga;
        this.mangaId = manga.getId();
        this.source = source;
        this.featureThemeId = featureThemeId;
        this.leftToRight = leftToRight;
    }
}
