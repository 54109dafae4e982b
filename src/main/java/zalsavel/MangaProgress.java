/*
 * Mutable record of one manga's progress fields. The no-argument constructor leaves manga and
 * label null, and every number zero.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

public final class MangaProgress {
    public Manga manga;
    public int current;
    public int total;
    public int pageIndex;
    public long updatedAt;
    public String label;
    public boolean read;
    public int status;
    public int rating;

    public MangaProgress() {
    }

    public MangaProgress(Manga manga) {
        this.manga = manga;
    }
}
