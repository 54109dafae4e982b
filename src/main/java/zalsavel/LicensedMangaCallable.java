package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.concurrent.Callable;

/**
 * Reads the title again by id, for the licensed-title dialog shown over a reader screen.
 */
public final class LicensedMangaCallable implements Callable<Manga> {
    final MangaDialogHelper helper;
    final int mangaId;

    public LicensedMangaCallable(MangaDialogHelper helper, int mangaId) {
        this.helper = helper;
        this.mangaId = mangaId;
    }

    @Override
    public final Manga call() {
        return MangaDialogHelper.findMangaForRxActivity(helper, mangaId);
    }
}
