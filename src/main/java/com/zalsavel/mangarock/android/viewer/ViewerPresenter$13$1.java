/*
 * Given the manga's specific data, emits each collected chapter id and flat-maps it into a
 * ViewerPresenter$13$1$3 Flowable. All inner streams are subscribed at once and merged into one
 * Flowable. An empty id list gives a Flowable that completes without items.
 */
package com.zalsavel.mangarock.android.viewer;

import com.zalsavel.mangarock.android.lib.model.MangaSpecificData;

import java.util.ArrayList;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class ViewerPresenter$13$1<T, R> implements Function {
    final /* synthetic */ ArrayList $chapterIds;
    final /* synthetic */ ChapterLoadMapper this$0;

    ViewerPresenter$13$1(ChapterLoadMapper chapterLoadMapper, ArrayList chapterIds) {
        this.this$0 = chapterLoadMapper;
        this.$chapterIds = chapterIds;
    }

    @Override
    public final Object apply(Object obj) {
        MangaSpecificData mangaSpecificData = (MangaSpecificData) obj;
        Intrinsics.checkParameterIsNotNull(mangaSpecificData, "data");
        return Flowable.fromIterable(this.$chapterIds)
                .flatMap(new ViewerPresenter$13$1$3(this, mangaSpecificData), false, Integer.MAX_VALUE, Flowable.bufferSize());
    }
}
