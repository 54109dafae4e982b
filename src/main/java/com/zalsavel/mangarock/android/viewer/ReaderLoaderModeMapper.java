/*
 * Chooses the viewer mode when a manga is emitted. The result is WEBTOON when WebtoonDetector
 * reports the presenter's mReaderInfo manga as a webtoon; otherwise it is the mode held by the
 * outer ViewerModeSelector. The emitted manga is only null-checked. The decision reads
 * mReaderInfo, which must be initialized.
 */
package com.zalsavel.mangarock.android.viewer;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.ReaderInfo;
import zalsavel.WebtoonDetector;


final class ReaderLoaderModeMapper<T, R> implements Function<T, R> {
    final ViewerModeSelector outer;

    @Override
    public final Object apply(Object t) {
        RxViewerSettings.Mode mode;
        Intrinsics.checkParameterIsNotNull((Manga) t, "it");
        WebtoonDetector.Companion companion = WebtoonDetector.companion;
        ReaderInfo readerInfo = this.outer.presenter.mReaderInfo;
        if (readerInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mReaderInfo");
        }
        if (WebtoonDetector.Companion.isWebtoon(readerInfo.manga)) {
            mode = RxViewerSettings.Mode.WEBTOON;
        } else {
            // Only the non-webtoon branch marks the reader ready here; the webtoon branch leaves
            // that flag as it is.
            ViewerPresenter.setReaderReady(this.outer.presenter, true);
            mode = this.outer.mode;
        }
        return mode;
    }

    ReaderLoaderModeMapper(ViewerModeSelector viewerModeSelector) {
        this.outer = viewerModeSelector;
    }
}
