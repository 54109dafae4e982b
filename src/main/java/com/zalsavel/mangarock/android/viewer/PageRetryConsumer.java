/*
 * Reacts to the result of webtoon detection for one chapter page, and only a true result acts. It
 * marks the presenter's reader as not ready and saves the webtoon flag for the manga in the
 * settings repository. When the save emits, ViewerPresenter$8$1 marks the reader ready again and
 * reloads it. The save's subscription is added to the page's chapter disposables, so disposing
 * those cancels it.
 */
package com.zalsavel.mangarock.android.viewer;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import zalsavel.ChapterPage;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.MangaSpecificDataStore;
import io.reactivex.internal.functions.ObjectHelper;
import zalsavel.ReaderInfo;
import zalsavel.RxComposerHolder;


final class PageRetryConsumer<T> implements Consumer {
    final ChapterPage $page;
    final ViewerPresenter presenter;

    PageRetryConsumer(ViewerPresenter viewerPresenter, ChapterPage chapterPage) {
        this.presenter = viewerPresenter;
        this.$page = chapterPage;
    }

    @Override
    public final void accept(Object obj) {
        Boolean isWebtoon = (Boolean) obj;
        Intrinsics.checkExpressionValueIsNotNull(isWebtoon, "isWebtoon");
        if (isWebtoon.booleanValue()) {
            // The reader is marked not ready before the save; only ViewerPresenter$8$1 sets it
            // back to true.
            ViewerPresenter.setReaderReady(this.presenter, false);
            CompositeDisposable compositeDisposable = this.$page.chapter.disposables;
            // When the chapter has no disposables set, nothing is saved and the reader stays not
            // ready.
            if (compositeDisposable != null) {
                MangaSpecificDataStore mSettingsRepository = this.presenter.mSettingsRepository;
                if (mSettingsRepository == null) {
                    // Throws when the settings repository was never set; the same holds for the
                    // reader info below.
                    Intrinsics.throwUninitializedPropertyAccessException("mSettingsRepository");
                }
                ReaderInfo readerInfo = this.presenter.mReaderInfo;
                if (readerInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mReaderInfo");
                }
                Manga manga = readerInfo.manga;
                Intrinsics.checkExpressionValueIsNotNull(manga, "mReaderInfo.manga");
                // The flag is stored as true under this manga's id.
                Flowable<Boolean> saveFlag = mSettingsRepository.setSpecificDataFlag(manga.getId(), true);
                // The composer must be non-null; its transform wraps the save Flowable before
                // subscribing, and errors go to ViewerPresenter$8$4.
                compositeDisposable.add(Flowable.fromPublisher(ObjectHelper.requireNonNull(RxComposerHolder.<Boolean>getComposer(), "composer is null").apply(saveFlag))
                        .subscribe(new ViewerPresenter$8$1(this), ViewerPresenter$8$4.INSTANCE, Functions.EMPTY_ACTION, Functions.REQUEST_MAX));
            }
        }
    }
}
