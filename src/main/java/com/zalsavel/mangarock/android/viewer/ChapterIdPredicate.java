/*
 * Keeps only ChapterInfo values whose id equals the chapter id given at construction; for example,
 * with 42 only chapters with id 42 pass.
 */
package com.zalsavel.mangarock.android.viewer;

import zalsavel.ChapterInfo;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Predicate;

final class ChapterIdPredicate<T> implements Predicate {
    final int chapterId;

    ChapterIdPredicate(int chapterId) {
        this.chapterId = chapterId;
    }

    @Override
    public final boolean test(Object obj) {
        ChapterInfo chapter = (ChapterInfo) obj;
        Intrinsics.checkParameterIsNotNull(chapter, "x");
        return chapter.id == this.chapterId;
    }
}
