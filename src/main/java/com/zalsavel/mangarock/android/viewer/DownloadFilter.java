/*
 * Passes a DownloadState event on only when its status field is 1; other statuses are filtered
 * out, and a null event throws in the non-null check first.
 */
package com.zalsavel.mangarock.android.viewer;

import zalsavel.DownloadState;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Predicate;

final class DownloadFilter<T> implements Predicate {
    public static final DownloadFilter INSTANCE = new DownloadFilter();

    DownloadFilter() {
    }

    @Override
    public final boolean test(Object obj) {
        DownloadState event = (DownloadState) obj;
        Intrinsics.checkParameterIsNotNull(event, "event");
        return event.status == 1;
    }
}
