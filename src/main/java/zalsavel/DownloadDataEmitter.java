/*
 * Produces the one MangaItemState that the download flow needs before it shows its chapter dialog.
 * DownloadHelper.startDownload wraps subscribe in a buffered Flowable. Each check reads one
 * repository result with blockingFirst, so it runs on whatever thread subscribes. Checks run in a
 * fixed order, and the first one that settles the case emits the state and completes, leaving
 * later fields at their defaults. A manga lookup that returns null or has no source ends the
 * stream with an error instead, which DownloadDataErrorHandler turns into a retry dialog.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableEmitter;

final class DownloadDataEmitter implements FlowableOnSubscribe {
    private final DownloadHelper downloadHelper;
    private final int mangaId;
    private final int chapterId;

    public DownloadDataEmitter(DownloadHelper downloadHelper, int mangaId, int chapterId) {
        this.downloadHelper = downloadHelper;
        this.mangaId = mangaId;
        this.chapterId = chapterId;
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        // A cancelled subscriber gets nothing, not even onComplete.
        if(!emitter.isCancelled()) {
            MangaItemState state = new MangaItemState();
            // Row count from the download store for this manga. With 0 rows the state goes out
            // with only position set, so DownloadDataSuccessHandler shows a message instead of the
            // dialog.
            state.position = downloadHelper.downloadManager.countRows(mangaId, true).blockingFirst();
            if (state.position == 0) {
                emitter.onNext(state);
                emitter.onComplete();
            } else {
                Manga manga = downloadHelper.mangaRepository.getManga(mangaId);
                state.manga = manga;
                if (manga != null && manga.getSource() != null) {
                    Workspace.getInstance();
                    boolean isPremium;
                    // A premium or licensed workspace ends the checks here with isFavorite true,
                    // skipping the ownership and rock lookups.
                    if (!Workspace.isPremium()) {
                        Workspace.getInstance();
                        if (!Workspace.isLicensed()) {
                            isPremium = false;
                        } else {
                            isPremium = true;
                        }
                    } else {
                        isPremium = true;
                    }
                    state.isFavorite = isPremium;
                    if (isPremium) {
                        emitter.onNext(state);
                        emitter.onComplete();
                    } else {
                        // Otherwise ownership of the manga is checked, then purchase; a true
                        // result at either step is stored in isRead or isHidden and ends the
                        // checks.
                        Boolean readBalance = downloadHelper.chapterRepository.isItemOwned(mangaId).blockingFirst();
                        state.isRead = readBalance;
                        if (readBalance) {
                            emitter.onNext(state);
                            emitter.onComplete();
                        } else {
                            Boolean purchasedBalance = downloadHelper.chapterRepository.hasPurchased(mangaId).blockingFirst();
                            state.isHidden = purchasedBalance;
                            if (purchasedBalance) {
                                emitter.onNext(state);
                                emitter.onComplete();
                            } else {
                                // The chapterId argument is copied into mangaCount. A positive id,
                                // e.g. 42, leads to one ownership lookup for that id and then
                                // emission, so the rock reads below run only for ids of 0 or less.
                                int mangaCountInFolder = chapterId;
                                state.mangaCount = mangaCountInFolder;
                                if (mangaCountInFolder > 0) {
                                    state.isDownloaded = downloadHelper.chapterRepository.isItemOwned(chapterId).blockingFirst();
                                    emitter.onNext(state);
                                    emitter.onComplete();
                                } else {
                                    // Balance and spent amount are both read before deciding. With
                                    // balance 0 the total is not fetched; with balance 5 and spent
                                    // 2 the state carries 5, 2 and the getTotalRocks value.
                                    int rockBalance = downloadHelper.chapterRepository.getRockBalance().blockingFirst();
                                    state.chapterCount = rockBalance;
                                    int rockSpent = downloadHelper.chapterRepository.getRockSpent().blockingFirst();
                                    state.pageCount = rockSpent;
                                    if (rockBalance == 0) {
                                        emitter.onNext(state);
                                        emitter.onComplete();
                                    } else {
                                        int rocksPerChapter = downloadHelper.chapterRepository.getTotalRocks().blockingFirst();
                                        state.lastReadPage = rocksPerChapter;
                                        emitter.onNext(state);
                                        emitter.onComplete();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Reached when the manga lookup returns null or its source is null.
                    emitter.onError(new Exception("manga = null || source = null"));
                }
            }
        }
    }
}
