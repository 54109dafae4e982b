/*
 * Holds a repository and a manga id, and runs the repository's static empty-manga query for that
 * id only when call is invoked, not when the object is built.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class ChapterLoadCallable implements Callable {

    private final DownloadRepositoryImpl owner;

    private final String mangaId;

    public ChapterLoadCallable(DownloadRepositoryImpl owner, String mangaId) {
        this.owner = owner;
        this.mangaId = mangaId;
    }

    @Override
    public final Object call() {
        return DownloadRepositoryImpl.queryEmptyMangas(owner, mangaId);
    }
}
