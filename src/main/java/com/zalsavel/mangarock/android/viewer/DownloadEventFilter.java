/*
 * Keeps only DownloadState events whose status equals 1; every other status is dropped, and a null
 * event fails the parameter check first.
 */
package com.zalsavel.mangarock.android.viewer;

import zalsavel.DownloadState;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Predicate;

final class DownloadEventFilter<T> implements Predicate {
    public static final DownloadEventFilter INSTANCE = new DownloadEventFilter();

    @Override
    public final boolean test(Object obj) {
        DownloadState event = (DownloadState) obj;
        Intrinsics.checkParameterIsNotNull(event, "it");
        return event.status == 1;
    }
}
