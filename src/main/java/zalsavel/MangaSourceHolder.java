/*
 * Keeps a manga's numeric id, oid and source alongside the manga held by the base class. Only
 * source is public; id and oid are private.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import kotlin.jvm.internal.Intrinsics;

public final class MangaSourceHolder extends BaseMangaHolder {
    private int id;

    private String oid;

    public MangaSource source;


    public MangaSourceHolder(Manga manga) {
        super(manga);
        Intrinsics.checkParameterIsNotNull(manga, "manga");
        this.id = manga.getId();
        this.oid = manga.getOid();
        this.source = manga.getSource();
    }
}
