/*
 * Serializable base for holders built from a Manga. The constructor rejects a null manga and keeps
 * it in a private final field.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseMangaHolder implements Serializable {
    private final Manga manga;

    public BaseMangaHolder(Manga manga) {
        Intrinsics.checkParameterIsNotNull(manga, "manga");
        this.manga = manga;
    }
}
