package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a title's read chapters as the cloud keeps them (readChapters): a JSON object of chapter
 * oid to the time it was read, stamped now.
 */
public final class ReadChapterFormatter {
    private ReadChapterFormatter() {
    }

    public static String format(List<MangaChapter> chapters) {
        List<String> oids = new ArrayList<>();
        for (MangaChapter chapter : chapters) {
            oids.add(chapter.getOid());
        }
        return ListUtils.ListHelper.serializeDates(oids);
    }
}
