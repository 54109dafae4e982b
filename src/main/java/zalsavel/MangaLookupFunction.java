/*
 * Rx mapping step that swaps whatever Manga flows in for the store's entry under the stored
 * chapterIndex, so later stages get a fresh lookup on every emission.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import io.reactivex.functions.Function;

final class MangaLookupFunction implements Function {
    private final MangaPopupMenu.MangaActionListener owner;
    private final int chapterIndex;

    @Override
    public final Object apply(Object value) {
        MangaPopupMenu.MangaActionListener owner = this.owner;
        int chapterIndex = this.chapterIndex;
        Manga result = (Manga) value;
        return owner.mangaDataStore.getMangaById(chapterIndex);
    }

    public MangaLookupFunction(MangaPopupMenu.MangaActionListener callback, int input) {
        this.owner = callback;
        this.chapterIndex = input;
    }
}
