/*
 * Loads three things together from the repository: the downloaded titles, the chapters set for
 * auto delete and the titles left without chapters. It turns them into rows with buildItems and
 * hands those rows to the attached view. The long-press actions change the downloads, then reload
 * through refreshItems, which waits while the presenter is paused. Every subscription goes into
 * the inherited subscriptions container. view is used without a check, so attachView must come
 * before any load.
 */
package zalsavel;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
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
        // Taken from the injector once, when the presenter is made; every load and action below
        // uses this one repository.
        this.repository = Injector.instance.provide(MangaRepository.class);
    }

    @Override
    protected void loadItems(boolean showLoading) {
        if (showLoading) {
            view.showLoadingState();
        }
        // zip waits until each of the three streams has emitted and pairs their values by
        // position, so rows are built only once all three are ready.
        subscriptions.add(Observable.zip(repository.loadMangasBySource(null), repository.observeDownloadGroups(),
                repository.observeMangasBySource(null),
                new Function3<List<MangaDownloadItem>, List<List<MangaChapter>>, List<MangaDownloadItem>, DownloadItems>() {
                    @Override
                    public DownloadItems apply(List<MangaDownloadItem> mangas, List<List<MangaChapter>> autoDelete,
                                               List<MangaDownloadItem> empty) {
                        return buildItems(mangas, autoDelete, empty);
                    }
                })
                .compose(RxComposerHolder.<DownloadItems>applySchedulers())
                .subscribe(new Consumer<DownloadItems>() {
                    @Override
                    public void accept(DownloadItems items) {
                        // An empty result still reaches the view first, then the empty message is
                        // shown over it with no title (-1).
                        view.showItems(items);
                        if (items.items.isEmpty()) {
                            view.showMessageView(-1, R.string.download_empty, false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // On failure the view gets an empty DownloadItems but no empty message.
                        LOG.error(error, "Failed to load downloads!");
                        view.showItems(new DownloadItems());
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    /**
     * The cards (the chapters marked for auto delete, the titles left without chapters), then the
     * header with the number of titles, then the titles (under their sections when there are
     * sections). No titles, no header.
     */
    static DownloadItems buildItems(List<MangaDownloadItem> mangas, List<List<MangaChapter>> autoDelete,
                                    List<MangaDownloadItem> empty) {
        DownloadItems items = new DownloadItems();
        int chapters = 0;
        // Sums the chapters over all auto-delete groups: groups of 3 and 2 give one card showing
        // 5.
        for (List<MangaChapter> group : autoDelete) {
            chapters += group.size();
        }
        if (chapters > 0) {
            items.items.add(card(new IndexHolder(chapters)));
        }
        // One card for all titles without chapters, holding their number.
        if (!empty.isEmpty()) {
            items.items.add(card(new IntHolder(empty.size())));
        }
        // Cards can still be returned here, with no header after them.
        if (mangas == null || mangas.isEmpty()) {
            return items;
        }
        DownloadHeaderItem header = new DownloadHeaderItem(true, 1, mangas.size());
        // Sectioning depends on the sort and grouping settings; an empty result means neither
        // applies.
        List rows = new DownloadItemsCallable(mangas).call();
        items.items.add(header);
        // Unsectioned: the header counts all titles and the titles follow as given. Sectioned:
        // sources A, A, B give header A (2), two titles, header B (1), one title, all placed below
        // this header.
        if (rows.isEmpty()) {
            header.count = mangas.size();
            items.items.addAll(mangas);
        } else {
            items.items.addAll(rows);
        }
        return items;
    }

    static SearchItemsHolder card(Object data) {
        SearchItemsHolder card = new SearchItemsHolder();
        // A full-width row of the card view type, carrying the holder it shows.
        card.items.value = new DownloadTarget(true, DownloadAdapter.TYPE_CARD, data);
        return card;
    }

    // --- DownloadPopupMenu.DownloadMenuListener ---

    @Override
    public void onDownload(int mangaId) {
        // Resumes the shared download handler, then reloads without the loading state; while
        // paused, the reload waits for resume.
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
        // Reloads once the repository answers, whatever the Boolean; an error is only logged and
        // the rows stay as they were.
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
        // the title's failed chapters go back into the queue, started over
        subscriptions.add(repository.isCompleted(mangaId)
                .compose(RxComposerHolder.<Boolean>applySchedulers())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean queued) {
                        // Reloads once the call emits, whatever its value.
                        refreshItems();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        LOG.error(error, "Failed to retry the downloads of %d!", mangaId);
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }
}
