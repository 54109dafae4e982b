/*
 * Loads one manga's chapters for a selection list. loadChapterGroups zips a chapter cursor and a
 * collection of ids from chapterStore, and ChapterQueryMapper turns each pair into a single group
 * through buildChapterList. loadHeaders and buildList hand the work to ChapterHeaderLoader and
 * ChapterListBuilder, which call back into isSortAscending and superBuildList. mangaId starts at
 * -1 and is set through setMangaId before queries run. loadAll is read by the builder and the
 * items to pick the list mode.
 */
package zalsavel;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import io.reactivex.Observable;

public class ChapterListPresenter extends BasePresenter {

    protected MangaChapterStore chapterStore = Injector.instance.component.getRepositories().chapterStore;
    public int mangaId = -1;
    public boolean loadAll;

    public ChapterListPresenter(Mvp.Host<Mvp.View> host) {
        super(host);
    }

    protected Observable<Cursor> queryChapters() {
        return chapterStore.loadChapterCursor(this.mangaId, isSortAscending());
    }

    protected Observable<Collection<Integer>> queryReadIds() {
        return chapterStore.loadChapterIds(this.mangaId);
    }

    protected boolean isSortAscending() {
        // Only a stored sort order of 1 counts as ascending; any other value sorts descending.
        return UserSession.getSortOrder() == 1;
    }

    @Override
    public Observable<GroupResult> loadChapterGroups() {
        final Observable<Cursor> chapters = queryChapters();
        final Observable<Collection<Integer>> ids = queryReadIds();

        // zip pairs one emission from each source, so both queries must emit before a group is
        // produced.
        return Observable.zip(chapters, ids, new ChapterQueryMapper(this));
    }

    @Override
    public final Observable<List<DownloadTarget>> loadHeaders(List<MangaGroupItem> groups) {
        final ChapterHeaderLoader chapterHeaderLoader = new ChapterHeaderLoader(this, groups);

        return Observable.fromCallable(chapterHeaderLoader);
    }

    @Override
    public final Observable<ChapterListData> buildList(List<MangaGroupItem> groups, List<DownloadTarget> targets) {
        return Observable.fromCallable(new ChapterListBuilder(this, groups, targets));
    }

    @Override
    public final Observable<GroupResult> buildList(List<MangaGroupItem> groups, List<DownloadTarget> targets, GroupSortConfig filter, GroupSource.Callback listener, int index) {
        return GroupFlowables.create(groups, targets, index, filter, listener).toObservable();
    }

    /**
     * Turns every row into a ChapterSelectionItem. A row is checked only when readIds is non-empty
     * and contains its id, and read is true only when the read column holds 1.
     */
    List<ChapterSelectionItem> buildChapterList(Cursor cursor, Collection<Integer> readIds) {
        final int idIdx = cursor.getColumnIndex("_id");
        final int nameIdx = cursor.getColumnIndex("title");
        final int readIdx = cursor.getColumnIndex("read");
        final List<ChapterSelectionItem> items = new ArrayList<>();

        // The cursor is always closed once reading ends.
        try {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    final int id = cursor.getInt(idIdx);
                    final String name = cursor.getString(nameIdx);
                    final boolean read = cursor.getInt(readIdx) == 1;
                    final boolean checked = readIds != null && readIds.size() > 0;
                    if (checked) {
                        final boolean inList = readIds.contains(id);
                        // record could be checked if its id is in list
                        items.add(new ChapterSelectionItem(this.mangaId, id, inList, read, name, this.loadAll));
                    } else {
                        // otherwise not
                        items.add(new ChapterSelectionItem(this.mangaId, id, false, read, name, this.loadAll));
                    }

                    cursor.moveToNext();
                }
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    public final void setMangaId(int id) {
        this.mangaId = id;
    }

    public final boolean isLoadAll() {
        return loadAll;
    }

    /**
     * Gives ChapterListBuilder access to BasePresenter.buildList, because calling this class's
     * two-argument buildList would only create another builder instead of the base list.
     */
    final Observable<ChapterListData> superBuildList(List<MangaGroupItem> groups, List<DownloadTarget> targets) {
        return super.buildList(groups, targets);
    }
}
