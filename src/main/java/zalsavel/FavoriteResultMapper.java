package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import io.reactivex.functions.Function;

/**
 * Flips the looked-up title's favorite state in the store and gives the new state.
 */
final class FavoriteResultMapper implements Function<Manga, Boolean> {
    private final MangaPopupMenu.MangaActionListener owner;
    private final int mangaId;

    FavoriteResultMapper(MangaPopupMenu.MangaActionListener owner, int mangaId) {
        this.owner = owner;
        this.mangaId = mangaId;
    }

    @Override
    public Boolean apply(Manga manga) {
        return owner.mangaDataStore.setFavorite(mangaId, manga.favorite == null).blockingFirst();
    }
}
