/*
 * A factory the presenter uses to start a chapter load. create builds the chapter-loading
 * observable for readerInfo's manga at chapterPosition and runs it through the IO composer. It
 * then passes the result through deliverLatestCache and subscribes the success and error actions
 * through split. The disposable is added to the presenter's disposables and also returned.
 * ReaderStarterSuccessAction and ReaderStarterErrorAction read presenter, readerInfo and level
 * back from this object, so these fields carry the request into the callbacks.
 */
package com.zalsavel.mangarock.android.viewer;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import zalsavel.ConsumerAdapter;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function2;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import zalsavel.ReaderInfo;
import zalsavel.RestartableFactory;
import zalsavel.RxComposerHolder;
import zalsavel.RxPresenter;
import io.reactivex.functions.BiConsumer;


final class ReaderStarter<T> implements RestartableFactory {
    final ViewerPresenter presenter;

        // Loads the chapters on the IO schedulers and delivers them to the latest attached view.
        @Override
        public final Disposable create() {
            // base and viewerPresenter are the same object; base is typed as RxPresenter for
            // deliverLatestCache, split and disposables.
            final RxPresenter base = this.presenter;
            ViewerPresenter viewerPresenter = this.presenter;
            Manga manga = this.readerInfo.manga;
            Intrinsics.checkExpressionValueIsNotNull(manga, "readerInfo.manga");
            Observable chapters = ViewerPresenter.loadChapter(viewerPresenter, manga, this.chapterPosition);
            Observable loadChapters = Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.applyIOSchedulers(), "composer is null").apply(chapters));
            Intrinsics.checkExpressionValueIsNotNull(loadChapters, "loadChapters(readerInfo.\u2026tils.applyIOSchedulers())");
            Function2 readerStarterSuccessAction = new ReaderStarterSuccessAction(this);
            Function2 readerStarterErrorAction = new ReaderStarterErrorAction(this);
            Intrinsics.checkParameterIsNotNull(loadChapters, "receiver$0");
            Intrinsics.checkParameterIsNotNull(readerStarterSuccessAction, "onNext");
            // Results pass through the presenter's deliverLatestCache over its views before they
            // reach the success or error action.
            Observable delivered = Observable.wrap(ObjectHelper.requireNonNull((ObservableTransformer) base.deliverLatestCache(), "composer is null").apply(loadChapters));
            // ConsumerAdapter wraps each Kotlin Function2 so it can serve as the BiConsumer that
            // split takes.
            BiConsumer onNext = new ConsumerAdapter(readerStarterSuccessAction);
            BiConsumer onError = new ConsumerAdapter(readerStarterErrorAction);
            // An error reaching this subscriber's own onError goes to ON_ERROR_MISSING, which
            // reports it to RxJavaPlugins.onError; the error action sees only what split passes to
            // it.
            Disposable disposable = delivered.subscribe(base.split(onNext, onError), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            // The presenter keeps the subscription with its other disposables, and the caller also
            // receives it.
            base.disposables.add(disposable);
            return disposable;
        }

        ReaderStarter(ViewerPresenter viewerPresenter, ReaderInfo readerInfo, int chapterPosition, int level) {
            this.presenter = viewerPresenter;
            this.readerInfo = readerInfo;
            this.chapterPosition = chapterPosition;
            this.level = level;
        }
        
		final int chapterPosition;

		final ReaderInfo readerInfo;

		/**
		 * level is passed unchanged into ConfigFlags when the loaded chapter is opened.
		 */
		final int level;
}
