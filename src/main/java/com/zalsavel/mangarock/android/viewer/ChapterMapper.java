package com.zalsavel.mangarock.android.viewer;

import java.util.List;

import zalsavel.Function2;
import kotlin.jvm.internal.Intrinsics;

final class ChapterMapper<T, R> implements Function2 {
    public static final ChapterMapper INSTANCE = new ChapterMapper();

    ChapterMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        // Identity mapping that returns the same list instance, but fails on null before passing
        // it on.
        Intrinsics.checkParameterIsNotNull((List) obj, "x");
        return (List) obj;
    }
}
