package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

/**
 * flatMap mapper for the loaded manga. fromCallable defers chapter resolution until subscription,
 * so it runs on the stream's scheduler.
 */
final class ReaderDataFunction implements Function {
    private final int chapterId;
    private final String chapterName;
    private final int mangaId;
    private final ReaderHelper reader;
    private final int startPage;

    public ReaderDataFunction(ReaderHelper d, int i, int i2, int i3, String str) {
        this.reader = d;
        this.mangaId = i;
        this.chapterId = i2;
        this.startPage = i3;
        this.chapterName = str;
    }

    @Override
    public final Object apply(Object obj) {
        return Observable.fromCallable(new ReaderDataCallable(this.reader, this.mangaId, this.chapterId, this.startPage, this.chapterName, (Manga) obj));
    }
}
