package zalsavel;

import java.util.List;

final class DeleteChapterMapper implements cbk {
    private final DeleteChapterPresenter presenter;

    public DeleteChapterMapper(DeleteChapterPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Wraps the built download items in one group. A null list gives an empty group.
     */
    @Override
    public final Object ˎ(Object o) {
        List itemList = presenter.buildItems((List<ChapterRecord>) o);
        MangaGroupHolder<DownloadChapterItem> group = new MangaGroupHolder<DownloadChapterItem>(itemList);
        return new GroupResult(group);
    }
}
