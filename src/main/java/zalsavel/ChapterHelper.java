package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * Marks a title's chapters read or unread on the device and tells the cloud library (the
 * reading-history sync) about them.
 */
public final class ChapterHelper {
    private static final ChapterHelper INSTANCE = new ChapterHelper();

    private ChapterHelper() {
    }

    public static ChapterHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Emits true once the chapters are marked and the cloud update is started.
     */
    public Single<Boolean> updateReadChapters(final Manga manga, final List<MangaChapter> chapters, final boolean read) {
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ArrayList<Integer> ids = new ArrayList<>();
                ArrayList<String> oids = new ArrayList<>();
                for (MangaChapter chapter : chapters) {
                    ids.add(chapter.getId());
                    oids.add(chapter.getOid());
                }
                ReadChapterStore.getInstance().markRead(ids, read);
                LocalChapterStore.getReadingHistorySyncManager().addManga(manga, oids, read, ids);
                return Boolean.TRUE;
            }
        });
    }
}
