/*
 * Maps a loaded Manga to a deferred Observable of its ReaderData, carrying the request's ids,
 * start page and chapter name unchanged. The callable runs only on subscription, so its blocking
 * lookups run on whatever scheduler the subscription uses.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

final class ReaderDataFunction implements Function {
    private final int chapterId;
    private final String chapterName;
    private final int mangaId;
    private final ReaderHelper reader;
    private final int startPage;

    public ReaderDataFunction(ReaderHelper reader, int mangaId, int chapterId, int startPage, String chapterName) {
        this.reader = reader;
        this.mangaId = mangaId;
        this.chapterId = chapterId;
        this.startPage = startPage;
        this.chapterName = chapterName;
    }

    @Override
    public final Object apply(Object obj) {
        return Observable.fromCallable(new ReaderDataCallable(this.reader, this.mangaId, this.chapterId, this.startPage, this.chapterName, (Manga) obj));
    }
}
