package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import kotlin.jvm.internal.Intrinsics;

/**
 * The title's stats as the all-info section shows them: its rank (ratingCount) and how often it
 * was read (viewCount). The title model has no read count, so viewCount stays 0.
 */
public final class MangaStats extends BaseMangaHolder {
    public final int ratingCount;
    public final int viewCount;

    public MangaStats(Manga manga) {
        super(manga);
        Intrinsics.checkParameterIsNotNull(manga, "manga");
        this.ratingCount = manga.getRank();
        this.viewCount = 0;
    }
}
