/*
 * Maps an emitted list of MangaChapter records to a GroupResult that wraps one MangaGroupHolder of
 * DownloadChapterItem rows built by the presenter.
 */
package zalsavel;

import java.util.List;
import io.reactivex.functions.Function;

final class DeleteChapterMapper implements Function {
    private final DeleteChapterPresenter presenter;

    public DeleteChapterMapper(DeleteChapterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object o) {
        List itemList = presenter.buildItems((List<MangaChapter>) o);
        MangaGroupHolder<DownloadChapterItem> group = new MangaGroupHolder<DownloadChapterItem>(itemList);
        return new GroupResult(group);
    }
}
