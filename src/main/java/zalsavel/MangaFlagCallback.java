/*
 * Rx consumer that binds one Manga at construction and, for each emitted Boolean, calls
 * onFavoriteToggled with the owner, that manga and the value.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import io.reactivex.functions.Consumer;

final class MangaFlagCallback implements Consumer {
    private final MangaPopupMenu.MangaActionListener owner;
    private final Manga manga;

    public MangaFlagCallback(MangaPopupMenu.MangaActionListener owner, Manga manga) {
        this.owner = owner;
        this.manga = manga;
    }

    @Override
    public final void accept(Object value) {
        MangaPopupMenu.MangaActionListener.onFavoriteToggled(this.owner, this.manga, (Boolean) value);
    }
}
