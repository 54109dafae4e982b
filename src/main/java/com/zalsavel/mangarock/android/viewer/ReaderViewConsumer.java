/*
 * Receives the presenter's OptionalView and, when a view is attached, checks whether the open
 * manga has been removed. If mReaderInfo's manga is already flagged removed, the dialog is shown
 * at once. Otherwise the manga is fetched again from mangaRepo in a lifecycle-bound IO stream; the
 * result goes to RemovedMangaConsumer and errors go to ReaderViewErrorConsumer. When the view is
 * null nothing happens.
 */
package com.zalsavel.mangarock.android.viewer;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.viewer.base.BaseRxActivity;

import zalsavel.ActivityResultFinisher;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;
import com.trello.rxlifecycle2.LifecycleTransformer;
import zalsavel.MangaDataStore;
import zalsavel.MangaDialogHelper;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import zalsavel.ReaderInfo;
import zalsavel.RxComposerHolder;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import zalsavel.RxPresenter;


final class ReaderViewConsumer<T> implements Consumer {
    final ViewerPresenter presenter;

    // Shows the removed-manga dialog right away, otherwise reloads the manga to check it.
    @Override
    public final void accept(Object t) {
        Manga manga;
        RxPresenter.OptionalView viewAttachment = (RxPresenter.OptionalView) t;
        if (viewAttachment.view != null) {
            Object view = viewAttachment.view;
            if (view == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(view, "it.view!!");
            ViewerActivity viewerActivity = (ViewerActivity) view;
            // mReaderInfo must be initialized, or an uninitialized-property exception is thrown.
            ReaderInfo readerInfo = this.presenter.mReaderInfo;
            if (readerInfo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mReaderInfo");
            }
            manga = readerInfo.manga;
            Intrinsics.checkExpressionValueIsNotNull(manga, "manga");
            if (manga.removed) {
                MangaDialogHelper dialogHelper = MangaDialogHelper.getInstance();
                BaseRxActivity<ViewerPresenter> activity = (BaseRxActivity) viewerActivity;
                if (manga.removed) {
                    // ActivityResultFinisher, built from the helper and activity, is passed as the
                    // dialog's callback.
                    dialogHelper.showRemovedMangaDialog(activity, activity, manga, new ActivityResultFinisher(dialogHelper, activity));
                }
            } else {
                MangaDataStore mangaDataStore = this.presenter.mangaRepo;
                if (mangaDataStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mangaRepo");
                }
                // fromCallable defers the getManga lookup until subscription, so it runs where the
                // composer below schedules it.
                Observable<Manga> mangaObservable = Observable.fromCallable(() -> mangaDataStore.getManga(manga.getId()));
                // bindActivity ends the stream at the matching activity lifecycle event, so no
                // result is delivered after the activity goes away.
                LifecycleTransformer transformer = RxLifecycleAndroid.bindActivity((Observable) viewerActivity.lifecycle());
                Intrinsics.checkExpressionValueIsNotNull(transformer, "RxLifecycleAndroid.bindActivity(lifecycleSubject)");
                Observable bound = Observable.wrap(ObjectHelper.requireNonNull((ObservableTransformer) transformer, "composer is null").apply(mangaObservable));
                // The lifecycle binding is applied first and the IO composer second; the
                // subscription is not stored.
                Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.applyIOSchedulers(), "composer is null").apply(bound))
                        .subscribe((Consumer) new RemovedMangaConsumer(viewerActivity), (Consumer) new ReaderViewErrorConsumer(viewerActivity, manga), Functions.EMPTY_ACTION, Functions.emptyConsumer());
            }
        }
    }

    ReaderViewConsumer(ViewerPresenter viewerPresenter) {
        this.presenter = viewerPresenter;
    }
}
