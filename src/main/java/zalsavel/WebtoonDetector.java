package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.Locale;

/**
 * Tells from a title's own data whether it is a webtoon: one of its categories is "Webtoon".
 */
public final class WebtoonDetector {
    public static final Companion companion = new Companion();

    private WebtoonDetector() {
    }

    public static final class Companion {
        private Companion() {
        }

        public static boolean isWebtoon(Manga manga) {
            String categories = manga.getCategoriesStr();
            return categories != null && categories.toLowerCase(Locale.US).contains("webtoon");
        }
    }
}
