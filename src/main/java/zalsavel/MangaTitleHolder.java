package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * The title's names in other languages, language to name, read once from the manga. The title
 * model carries none, so otherTitles stays null.
 */
public final class MangaTitleHolder extends BaseMangaHolder {
    public Map<String, String> otherTitles;

    public MangaTitleHolder(Manga manga) {
        super(manga);
        Intrinsics.checkParameterIsNotNull(manga, "manga");
    }
}
