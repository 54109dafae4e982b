package zalsavel;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.LongSparseArray;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.lib.downloads.Request;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;
import com.zalsavel.mangarock.android.lib.model.RequestHeader;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

/**
 * Stores download tasks, requests and per-manga download info. Manga and chapter ids are int; task
 * and request ids are long.
 */
public interface DownloadCache {
    void removeTask(DownloadTask downloadTask) throws Exception;

    void cancelTask(DownloadTask downloadTask) throws Exception;

    void setStatus(long taskId, int status);

    void markAsDeleted(int mangaId);

    void setFlag(int mangaId, boolean isEpub);

    void setChapterStates(int mangaId, List<Integer> chapterIds);

    void resetStatus(int mangaId);

    List<Integer> filterIds(List<Integer> chapterIds);

    List<Long> getIdsByMangaId(int mangaId);

    List<Long> getChapterIds(int mangaId);

    void insertInfo(MangaDownloadInfo infoDao);

    void updateByIds(ContentValues values, Long... ids);

    int updateRow(long id, ContentValues values);

    List<DownloadTask> getTasksByMangaId(int id);

    void setRequestIds(int mangaId, List<Integer> requestIds);

    /**
     * Every method returning a Cursor hands an open cursor to the caller. The caller must close it
     * after reading.
     */
    Cursor queryCompleted(int mangaId);

    Cursor queryAllRequests();

    /**
     * The result maps each long request id to an Integer count. LongSparseArray keeps the keys as
     * primitive longs.
     */
    LongSparseArray<Integer> mapIdToCount(List<Long> requestIds);

    Collection<Long> mapToIds(Collection<Integer> chapterIds);

    Cursor queryPending();

    int deleteByIds(int mangaId, Long... filesToDelete);

    void clearByMangaId(int id);

    void removeChapters(int chapterId, Long... files) throws Exception;

    void removeMangas(Collection<Integer> chapterIds);

    Cursor queryChapterIds(int mangaId);

    boolean isCompleted(int mangaId);

    boolean isDownloading(int mangaId);

    void updateTitle(int id, String mangaTitle);

    /**
     * Methods on MangaDownloadInfo declare SQLException, so callers must handle database failures.
     */
    MangaDownloadInfo getInfoByMangaId(int id) throws SQLException;

    List<MangaDownloadInfo> getAllDownloadInfo() throws SQLException;

    MangaDownloadInfo createDownloadInfo(Manga manga, List<Integer> chapterIds, boolean isEpub) throws SQLException;

    /**
     * The result pairs a boolean with an int in one FlagValue.
     */
    FlagValue getProgressSummary(int mangaId, int chapterId, int pageNumber, boolean isEpHub) throws SQLException;

    void updateProgress(int mangaId, int progress) throws SQLException;

    /**
     * Task writes declare a bare Exception, so callers have to catch broadly around them.
     */
    void saveTasks(Collection<DownloadTask> downloadTasks) throws Exception;

    void saveTask(DownloadTask downloadTask) throws Exception;

    void replaceTasks(List<DownloadTask> downloadTask) throws Exception;

    void enqueueTask(DownloadTask task) throws Exception;

    void updateTask(DownloadTask task) throws Exception;

    Cursor queryAll();

    List<Integer> getAllMangaIds();

    List<Long> getAllIds();

    Cursor queryByState(int state);

    Long getLatestId(int mangaId);

    Cursor queryByMangaId(int id);

    List<Request> getRequestsByTaskId(long id) throws Exception;

    List<RequestHeader> getHeadersForTask(DownloadTask task) throws Exception;

    List<Request> getRequestsForTask(DownloadTask task) throws Exception;

    List<MangaDownloadInfo> getDownloadInfoByIds(long id) throws Exception;

    List<DownloadTask> getTasksByIds(long id) throws Exception;

    List<DownloadTask> getTasksFor(Collection<Long> longs, boolean isEpub) throws Exception;

    Cursor queryByChapters(int sourceId, List<Integer> chapterIds);

    Cursor queryByChapter(int chapterId);

    Cursor queryByStatus(int status);

    Cursor queryFiltered(int filter, boolean showCompleted, String sortParam);

    Cursor queryRequestsByMangaId(int mangaId);

    Cursor queryCursorByIds(List<Integer> ids);

    List<Integer> getFailedIds(int mangaId);

    DownloadTask findTask(int mangaId, boolean isEpub);

    Cursor queryByMangaAndFlag(int id, boolean isEpub, String sortParam);

    /**
     * Still available to older callers. queryFiltered takes the same three parameters.
     */
    @Deprecated
    Cursor queryLegacy(int filter, boolean showCompleted, String sortParam);

    /**
     * The titles with downloaded or downloading chapters, one row each with their task counters
     * (sortOption 1 last read, 2 last modified, else name; grouped by source first when asked;
     * only the titles whose source name holds source, in any case, when it is not null).
     */
    Cursor queryDownloadedMangas(int sortOption, boolean groupBySources, String source);

    /**
     * The titles left with download info but no chapter, in the same order (only those of the
     * source named when source is not null).
     */
    Cursor queryEmptyMangas(int sortOption, boolean groupBySources, String source);

    /**
     * The row of queryDownloadedMangas for one title, with the page counters of its downloading
     * chapters.
     */
    Cursor queryMangaStatus(int mangaId);

    Cursor queryAutoDeleteChapters();

    Cursor queryChapterFiles(int mangaId);

    /**
     * The failed chapters of a title with their error messages.
     */
    Cursor queryChapters(int mangaId);

    Cursor queryDownloadChapters(int mangaId);

    void markPaused(int mangaId);

    void setAutoDeleteChapter(int mangaId, boolean autoDelete);

    void updateSettings(int mangaId, String settings);

    /**
     * Deletes the title's chapter files with all its download rows.
     */
    void deleteManga(int mangaId);

    void deleteMangas(Collection<Integer> mangaIds);
}
