/*
 * Handles a failure of the removed-manga recheck. The error is unwrapped with ErrorUnwrapper, and
 * only a CodedException with code 104 leads anywhere: it starts the licensed-manga check for this
 * manga through MangaDialogHelper. That check runs as its own lifecycle-bound IO stream, with
 * LicensedMangaConsumer and LicensedMangaErrorConsumer taking its result and error. Any other
 * error is dropped.
 */
package com.zalsavel.mangarock.android.viewer;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.viewer.base.BaseRxActivity;

import zalsavel.CodedException;
import zalsavel.ErrorUnwrapper;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.LicensedMangaCallable;
import zalsavel.LicensedMangaConsumer;
import zalsavel.LicensedMangaErrorConsumer;
import com.trello.rxlifecycle2.LifecycleTransformer;
import zalsavel.MangaDialogHelper;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import zalsavel.RxComposerHolder;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import io.reactivex.functions.Consumer;

final class ReaderViewErrorConsumer<T> implements Consumer {
    final ViewerActivity activity;

    final Manga manga;

    // Error code 104 triggers the licensed-manga check for the current manga.
    @Override
    public final void accept(Object th) {
        // The type and code test is made on what ErrorUnwrapper returns, not on the raw throwable.
        Throwable error = ErrorUnwrapper.unwrap((Throwable) th);
        if ((error instanceof CodedException) && ((CodedException) error).errorCode == 104) {
            MangaDialogHelper dialogHelper = MangaDialogHelper.getInstance();
            BaseRxActivity viewerActivity = (BaseRxActivity) this.activity;
            Manga manga = this.manga;
            Intrinsics.checkExpressionValueIsNotNull(manga, "manga");
            int id = manga.getId();
            // fromCallable defers LicensedMangaCallable until the subscription below.
            Observable check = Observable.fromCallable(new LicensedMangaCallable(dialogHelper, id));
            // The check is bound to the activity's lifecycle so it stops at the matching lifecycle
            // event.
            LifecycleTransformer transformer = RxLifecycleAndroid.bindActivity((Observable) viewerActivity.lifecycle());
            Intrinsics.checkExpressionValueIsNotNull(transformer, "RxLifecycleAndroid.bindActivity(lifecycleSubject)");
            Observable bound = Observable.wrap(((ObservableTransformer) ObjectHelper.requireNonNull(transformer, "composer is null")).apply(check));
            Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.applyIOSchedulers(), "composer is null").apply(bound))
                    .subscribe(new LicensedMangaConsumer(dialogHelper, viewerActivity, true), new LicensedMangaErrorConsumer(true, viewerActivity), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    ReaderViewErrorConsumer(ViewerActivity viewerActivity, Manga manga) {
        this.activity = viewerActivity;
        this.manga = manga;
    }
}
