package zalsavel;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;

import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;

/**
 * The Downloads tab: the downloaded titles in the order chosen, under a header with their number,
 * cut into sections by source or letter when asked; a long press on a title offers download,
 * pause, delete and retry.
 */
public class DownloadMainPresenter extends DownloadPresenter implements DownloadPopupMenu.DownloadMenuListener {
    static final Logger LOG = Logger.builder().tag("DownloadMainPresenter").build();

    final MangaRepository repository;

    public DownloadMainPresenter() {
        this.repository = Injector.instance.provide(MangaRepository.class);
    }

    @Override
    protected void loadItems(boolean showLoading) {
        if (showLoading) {
            view.showLoadingState();
        }
        subscriptions.add(repository.observeAllMangas()
                .map(new Function<List<MangaDownloadItem>, DownloadItems>() {
                    @Override
                    public DownloadItems apply(List<MangaDownloadItem> mangas) {
                        return buildItems(mangas);
                    }
                })
                .compose(RxComposerHolder.<DownloadItems>applySchedulers())
                .subscribe(new Consumer<DownloadItems>() {
                    @Override
                    public void accept(DownloadItems items) {
                        view.showItems(items);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        LOG.error(error, "Failed to load downloads!");
                        view.showItems(new DownloadItems());
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    /**
     * The header with the number of titles, then the titles (under their sections when there are
     * sections). No titles, no rows.
     */
    static DownloadItems buildItems(List<MangaDownloadItem> mangas) {
        DownloadItems items = new DownloadItems();
        if (mangas == null || mangas.isEmpty()) {
            return items;
        }
        DownloadHeaderItem header = new DownloadHeaderItem(true, 1, mangas.size());
        List rows = new DownloadItemsCallable(mangas).call();
        items.items.add(header);
        if (rows.isEmpty()) {
            header.count = mangas.size();
            items.items.addAll(mangas);
        } else {
            items.items.addAll(rows);
        }
        return items;
    }

    // --- DownloadPopupMenu.DownloadMenuListener ---

    @Override
    public void onDownload(int mangaId) {
        DownloadHandler.getInstance().resume();
        refreshItems();
    }

    @Override
    public void onPause(int mangaId) {
        DownloadHandler.getInstance().pause();
        refreshItems();
    }

    @Override
    public void onDelete(int mangaId) {
        subscriptions.add(repository.deleteMangas(Collections.singletonList(mangaId))
                .compose(RxComposerHolder.<Boolean>applySchedulers())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean deleted) {
                        refreshItems();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        LOG.error(error, "Failed to delete the downloads of %d!", mangaId);
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    @Override
    public void onRetry(int mangaId) {
        DownloadHandler.getInstance().resume();
        refreshItems();
    }
}
