package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

/**
 * Entry points the title page uses around the reader: whether a title must show the content
 * warning first, and opening the reader for a title.
 */
public final class ReaderLauncher {
    static final Logger LOG = Logger.builder().tag("ReaderLauncher").build();

    private ReaderLauncher() {
    }

    /**
     * True when the content warning of the remote config ("server-black-list-config") is enabled
     * and one of the title's categories is among its categories.
     */
    public static boolean requiresWarning(Manga manga) {
        ContentFilterConfig config = (ContentFilterConfig) Injector.instance.preferences()
                .getObject("server-black-list-config", ContentFilterConfig.class);
        if (manga == null || config == null || config.contentWarning == null || !config.contentWarning.enabled
                || config.contentWarning.categories == null) {
            return false;
        }
        String categoryIds = manga.getCategoryIds();
        if (categoryIds == null || categoryIds.isEmpty()) {
            return false;
        }
        for (String categoryId : categoryIds.split(";")) {
            if (categoryId.isEmpty()) {
                continue;
            }
            int id = Integer.parseInt(categoryId);
            for (int warned : config.contentWarning.categories) {
                if (warned == id) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when one of the title's categories is among the ads blacklist categories of the remote
     * config ("server-black-list-config"): such a title gets the blacklisted ad handlers.
     */
    public static boolean isAdultManga(Manga manga) {
        ContentFilterConfig config = (ContentFilterConfig) Injector.instance.preferences()
                .getObject("server-black-list-config", ContentFilterConfig.class);
        if (manga == null || config == null || config.adsBlacklistCategories == null) {
            return false;
        }
        String categoryIds = manga.getCategoryIds();
        if (categoryIds == null || categoryIds.isEmpty()) {
            return false;
        }
        for (String categoryId : categoryIds.split(";")) {
            if (categoryId.isEmpty()) {
                continue;
            }
            int id = Integer.parseInt(categoryId);
            for (int blacklisted : config.adsBlacklistCategories) {
                if (blacklisted == id) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opens the reader for the title at the given chapter (-1 for where the user left off).
     */
    public static void launch(Context context, int mangaId, String mangaOid, int chapterId, String chapterName) {
        openReader(context, mangaId, mangaOid, chapterId, chapterName, -1, null, false);
    }

    /**
     * Opens the reader for the title at the given chapter and page, through ReaderHelper.
     */
    public static void openReader(Context context, int mangaId, String mangaOid, int chapterId, String chapterName,
                                  int page, String source, boolean flag) {
        ReaderHelper.getInstance().openReader(context, mangaId, mangaOid, chapterId, chapterName, page, source, flag);
    }
}
