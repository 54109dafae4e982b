package com.zalsavel.mangarock.android.viewer;

import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import zalsavel.ReaderInfo;

/**
 * Picks the reader mode from the title's webtoon setting: 1 (a webtoon) gives WEBTOON, 0 (set
 * to read as pages) the mode of the reader settings, and no setting yet lets the title's own data
 * decide (ReaderLoaderModeMapper).
 */
final class ViewerModeSelector implements Function<Integer, Observable<RxViewerSettings.Mode>> {
    final ViewerPresenter presenter;
    final RxViewerSettings.Mode mode;
    final ReaderInfo readerInfo;

    ViewerModeSelector(ViewerPresenter presenter, RxViewerSettings.Mode mode, ReaderInfo readerInfo) {
        this.presenter = presenter;
        this.mode = mode;
        this.readerInfo = readerInfo;
    }

    @Override
    public Observable<RxViewerSettings.Mode> apply(Integer setting) {
        if (setting == 1) {
            return Observable.just(RxViewerSettings.Mode.WEBTOON);
        }
        if (setting == 0) {
            return Observable.just(mode);
        }
        return Observable.just(readerInfo.manga).map(new ReaderLoaderModeMapper(this));
    }
}
