package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

/**
 * The sync state of the recents (keys under "recent"), and the device's recents and read chapters
 * the cloud sync writes.
 */
public final class RecentCacheService extends SyncStateStore {
    public final AppRepositoryManager repoManager;
    public final MangaDataStore dataStore;

    public RecentCacheService() {
        super("recent");
        this.repoManager = Injector.INSTANCE.appComponent.repositoryManager();
        this.dataStore = repoManager.mangaRepository;
    }

    /**
     * Applies the cloud's reading histories to the device: each title's chapters read are marked
     * read, and a history shown in the recents becomes the title's recent at its last chapter and
     * page. The stored update time of the list's source group then moves to the newest record.
     * Returns how many titles were written.
     */
    @Override
    public Object syncData(List<? extends SyncItem> items, MangaDataStore.IntPairListener listener, Boolean flag) {
        List<String> oids = new ArrayList<>();
        for (SyncItem item : items) {
            if (item.oid != null && item instanceof AppSyncRecentResponse) {
                oids.add(item.oid);
            }
        }
        int written = 0;
        if (!oids.isEmpty()) {
            List<Manga> mangas = dataStore.loadMangasByOids(oids,
                    MangaSection.listOf(MangaSection.BASIC_INFO, MangaSection.CHAPTERS), listener).blockingFirst();
            ReadChapterStore chapters = ReadChapterStore.getInstance();
            for (SyncItem item : items) {
                Manga manga = find(mangas, item.oid);
                if (manga == null || !(item instanceof AppSyncRecentResponse)) {
                    continue;
                }
                AppSyncRecentResponse history = (AppSyncRecentResponse) item;
                List<String> readOids = readChapterOids(history.readChapters);
                if (!readOids.isEmpty()) {
                    chapters.markRead(chapters.getIdsForKeys(readOids), true);
                }
                boolean shown = history.showInRecent == null || history.showInRecent.intValue() != 0;
                if (shown && history.lastReadChapterOID != null) {
                    List<Integer> chapterIds = chapters.getIdsForKeys(Collections.singletonList(history.lastReadChapterOID));
                    if (!chapterIds.isEmpty()) {
                        int page = history.lastReadPage == null ? 0 : history.lastReadPage.intValue();
                        repoManager.recentRepository.addRecentManga(manga.getId(), chapterIds.get(0), page, 0).blockingFirst();
                    }
                }
                written++;
            }
        }
        updateSyncTimestamps(items, flag);
        return written;
    }

    private static Manga find(List<Manga> mangas, String oid) {
        for (Manga manga : mangas) {
            if (manga.getOid() != null && manga.getOid().equals(oid)) {
                return manga;
            }
        }
        return null;
    }

    /**
     * The chapter oids of a readChapters JSON object (chapter oid to the time it was read).
     */
    private static List<String> readChapterOids(String readChapters) {
        try {
            List<String> oids = ListUtils.ListHelper.jsonKeys(readChapters);
            return oids == null ? new ArrayList<String>() : oids;
        } catch (JSONException e) {
            throw new IllegalStateException("readChapters is not a JSON object: " + readChapters, e);
        }
    }
}
