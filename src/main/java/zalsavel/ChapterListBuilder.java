/*
 * Produces the ChapterListData for the presenter. When loadAll is set it comes straight from the
 * base list builder; otherwise an extra DownloadTarget built from the first group's count goes at
 * the head of the header list first.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

final class ChapterListBuilder implements Callable {
    private final ChapterListPresenter owner;
    private final List items;
    private final List headers;

    public ChapterListBuilder(ChapterListPresenter owner, List items, List headers) {
        this.owner = owner;
        this.items = items;
        this.headers = headers;
    }

    @Override
    public final Object call() {
        ChapterListData listData;

        if (owner.loadAll) {
            // blockingFirst waits on the base builder's Observable, so call() returns only once
            // the list is built, on whatever thread runs this Callable.
            listData = (ChapterListData) owner.superBuildList(this.items, this.headers).blockingFirst();
        } else {
            // A non-null headers list is changed in place by the insert at index 0 below.
            List targetList = this.headers != null ? this.headers : new ArrayList();

            MangaGroupItem groupItem = (MangaGroupItem) this.items.get(0);
            final int count = groupItem.getCount();
            IntValueHolder holder = new IntValueHolder(count);
            DownloadTarget target = new DownloadTarget(true, 5, holder);
            targetList.add(0, target);
            listData = (ChapterListData) owner.superBuildList(this.items, targetList).blockingFirst();
        }

        return listData;
    }
}
