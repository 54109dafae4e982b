/*
 * Passes a List through unchanged after a non-null check, so a null list throws instead of flowing
 * downstream.
 */
package com.zalsavel.mangarock.android.viewer;

import java.util.List;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class ChapterMapper<T, R> implements Function {
    public static final ChapterMapper INSTANCE = new ChapterMapper();

    ChapterMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        Intrinsics.checkParameterIsNotNull((List) obj, "x");
        return (List) obj;
    }
}
