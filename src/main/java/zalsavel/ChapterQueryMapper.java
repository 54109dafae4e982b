/*
 * Zip function for ChapterListPresenter that turns a chapter cursor and an id collection into a
 * GroupResult holding one MangaGroupHolder, built by buildChapterList, which also closes the
 * cursor.
 */
package zalsavel;

import android.database.Cursor;

import java.util.Collection;
import java.util.List;
import io.reactivex.functions.BiFunction;

final class ChapterQueryMapper implements BiFunction {
    private final ChapterListPresenter owner;

    public ChapterQueryMapper(ChapterListPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object cursor, Object idCollection) {
        List list = owner.buildChapterList((Cursor) cursor, (Collection<Integer>) idCollection);
        MangaGroupHolder<ChapterSelectionItem> group = new MangaGroupHolder<>(list);
        return new GroupResult(group);
    }
}
