/*
 * Stores a reading position when called: it takes the chapter id and page index held by the
 * ChapterFallbackMapper that created it, passes them to the presenter's manga repository, and
 * returns Unit.
 */
package com.zalsavel.mangarock.android.viewer;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;
import zalsavel.MangaDataStore;
import kotlin.Unit;

final class ViewerPresenter$12$5 implements Callable {
    final /* synthetic */ ChapterFallbackMapper this$0;

    ViewerPresenter$12$5(ChapterFallbackMapper chapterFallbackMapper) {
        this.this$0 = chapterFallbackMapper;
    }

    @Override
    public final Object call() throws Exception {
        MangaDataStore mangaRepo = this.this$0.this$0.mangaRepo;
        if (mangaRepo == null) {
            // Throws before any update when the presenter's manga repository was never set.
            Intrinsics.throwUninitializedPropertyAccessException("mangaRepo");
        }
        mangaRepo.updateReadingPosition(this.this$0.$chapterId, this.this$0.$pageIndex);
        return Unit.INSTANCE;
    }
}
