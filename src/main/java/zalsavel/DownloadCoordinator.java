package zalsavel;

import android.database.Cursor;
import android.text.TextUtils;

import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;

import java.io.File;
import java.util.List;

/**
 * The download side of a title's chapters: deleting downloaded chapters removes their page files
 * and their download tasks, and takes them out of the title's download info.
 */
public class DownloadCoordinator {
    private final DownloadCache cache;

    public DownloadCoordinator(DownloadCache cache) {
        this.cache = cache;
    }

    /**
     * Deletes the downloaded chapters of the title; true once all are gone.
     */
    public Boolean deleteChapters(List<Integer> chapterIds, int mangaId) throws Exception {
        for (Integer chapterId : chapterIds) {
            Cursor cursor = cache.queryByChapter(chapterId);
            try {
                int dir = cursor.getColumnIndex(DownloadTask.COLUMN_DIR_NAME);
                while (cursor.moveToNext()) {
                    String dirName = cursor.getString(dir);
                    if (!TextUtils.isEmpty(dirName)) {
                        deleteFiles(new File(dirName));
                    }
                }
            } finally {
                cursor.close();
            }
            cache.removeChapters(chapterId);
        }
        return Boolean.TRUE;
    }

    private static void deleteFiles(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFiles(child);
            }
        }
        file.delete();
    }

    static Object loadListAt(DownloadCoordinator owner, List list, int mangaId) throws Exception {
        return owner.deleteChapters(list, mangaId);
    }
}
