/*
 * Success consumer for a mark-as-read update. It ignores the emitted value and reports success to
 * the view, cast to MarkAsReadChapterListFragment, with the read flag and the chapter count, for
 * example 3 for three chapter ids.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.MarkAsReadChapterListFragment;

import java.util.Collection;
import io.reactivex.functions.Consumer;

final class MarkAsReadSuccessCallback implements Consumer {
    private final ChapterPresenter owner;
    private final boolean flag;
    private final Collection items;
    
    public MarkAsReadSuccessCallback(ChapterPresenter presenter, boolean flag, Collection collection) {
        owner = presenter;
        this.flag = flag;
        items = collection;
    }
    
    @Override
    public final void accept(Object obj) {
        ((MarkAsReadChapterListFragment) owner.getView()).updateReadState(true, flag, items.size());
    }
}
