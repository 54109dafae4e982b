package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

/**
 * What the reader is opened with: the title (and its oid), the chapter and page to start at, the
 * source, the title's reading direction and whether the rate prompt is skipped for this opening.
 */
public final class ReaderData {
    public final String oid;
    public final int chapterId;
    public final Manga manga;
    public final MangaSource source;
    public final int page;
    /** True unless the title reads in its non-default direction. */
    public final boolean isDefaultDirection;
    public final boolean skipRatePrompt;

    public ReaderData(String oid, int chapterId, Manga manga, MangaSource source, int page, boolean isDefaultDirection,
                      boolean skipRatePrompt) {
        this.oid = oid;
        this.chapterId = chapterId;
        this.manga = manga;
        this.source = source;
        this.page = page;
        this.isDefaultDirection = isDefaultDirection;
        this.skipRatePrompt = skipRatePrompt;
    }
}
