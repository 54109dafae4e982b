package zalsavel;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Where downloaded chapters are kept: one directory per chapter,
 * {downloads-storage}/{source}/{manga}/{chapter}, holding one file per page named by its place
 * in the chapter (0, 1, 2 ...). "downloads-storage" is the setting of the download store; while
 * it is unset, the app's external files directory (its files directory when there is none) gets
 * a "downloads" directory.
 */
public final class DownloadPaths {
    private DownloadPaths() {
    }

    public static String storageRoot() {
        String root = Injector.instance.getStoragePreferences().getString("downloads-storage");
        if (root == null || root.isEmpty()) {
            Context context = Injector.instance.getContext();
            File base = context.getExternalFilesDir(null);
            root = new File(base != null ? base : context.getFilesDir(), "downloads").getAbsolutePath();
        }
        return root;
    }

    /**
     * The chapter's directory; mangaDirName names the manga's directory in place of its id when
     * given.
     */
    public static String outputDirName(int sourceId, int mangaId, String mangaDirName, int chapterId) {
        File manga = new File(new File(storageRoot(), String.valueOf(sourceId)),
                mangaDirName != null ? mangaDirName : String.valueOf(mangaId));
        return new File(manga, String.valueOf(chapterId)).getAbsolutePath();
    }

    /**
     * The page files of a chapter directory, in page order.
     */
    public static List<String> pageFilenames(int pageCount, String dirName) {
        List<String> names = new ArrayList<>(pageCount);
        for (int i = 0; i < pageCount; i++) {
            names.add(pageFilename(dirName, i));
        }
        return names;
    }

    public static String pageFilename(String dirName, int order) {
        return new File(dirName, String.valueOf(order)).getAbsolutePath();
    }
}
