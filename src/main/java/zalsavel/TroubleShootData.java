package zalsavel;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapters the user picked in the troubleshooter, with the page urls and image urls the
 * source's script gave for each.
 */
public final class TroubleShootData {
    public final List<Chapter> chapters = new ArrayList<>();

    public static final class Chapter {
        public final String url;
        public final String name;
        public final List<String> pages = new ArrayList<>();
        public final List<String> images = new ArrayList<>();
        public boolean pageByPage;

        public Chapter(String url, String name) {
            this.url = url;
            this.name = name;
        }

        /**
         * The url of the first page that has no image url yet, or null when all have one.
         */
        public String nextPageUrl() {
            return images.size() < pages.size() ? pages.get(images.size()) : null;
        }
    }

    /**
     * Adds a chapter and gives its position.
     */
    public int add(String url, String name) {
        chapters.add(new Chapter(url, name));
        return chapters.size() - 1;
    }

    /**
     * Stores the page list the script answered for the chapter at position. True when it held
     * pages, false when the answer gave none.
     */
    public boolean updatePages(int position, String value) {
        Chapter chapter = chapters.get(position);
        chapter.pages.clear();
        chapter.pages.addAll(JsResults.parseList(value));
        return !chapter.pages.isEmpty();
    }
}
