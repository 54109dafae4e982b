/*
 * Maps each Boolean signal to a Flowable that, once subscribed, stores the captured chapter id and
 * page index as the reading position through the presenter's manga repository.
 */
package com.zalsavel.mangarock.android.viewer;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class ChapterFallbackMapper<T, R> implements Function {
    final /* synthetic */ int $chapterId;
    final /* synthetic */ int $pageIndex;
    final /* synthetic */ ViewerPresenter this$0;

    ChapterFallbackMapper(ViewerPresenter viewerPresenter, int chapterId, int pageIndex) {
        this.this$0 = viewerPresenter;
        this.$chapterId = chapterId;
        this.$pageIndex = pageIndex;
    }

    @Override
    public final Object apply(Object obj) {
        // The Boolean's value is ignored; its arrival alone triggers the update, which runs lazily
        // inside the callable.
        Intrinsics.checkParameterIsNotNull((Boolean) obj, "it");
        return Flowable.fromCallable(new ViewerPresenter$12$5(this));
    }
}
