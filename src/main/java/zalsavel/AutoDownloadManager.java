/*
 * Lazily created singleton. For each given manga id it reads that title's stored specific data,
 * sets its auto-download flag and saves the data back, one id at a time and in list order.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;

import java.util.List;

/**
 * Turns the automatic download of new chapters on or off per title, in the titles' own settings
 * (MangaSpecificDataStore).
 */
public final class AutoDownloadManager {
    private static AutoDownloadManager instance;

    public static synchronized AutoDownloadManager getInstance() {
        if (instance == null) {
            instance = new AutoDownloadManager();
        }
        return instance;
    }

    private AutoDownloadManager() {
    }

    public void update(List<Integer> mangaIds, boolean autoDownload) {
        MangaSpecificDataStore store = Injector.instance.provide(MangaSpecificDataStore.class);
        for (Integer mangaId : mangaIds) {
            // blockingFirst makes each read, and each save below, finish before the next id
            // starts, and it blocks the calling thread the whole time. An empty list writes
            // nothing.
            MangaSpecificData data = store.fetchSpecificData(mangaId).blockingFirst();
            data.setAutoDownloadChapter(autoDownload);
            store.saveSpecificData(mangaId, data).blockingFirst();
        }
    }
}
