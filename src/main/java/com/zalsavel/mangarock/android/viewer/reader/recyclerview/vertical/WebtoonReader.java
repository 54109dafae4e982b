package com.zalsavel.mangarock.android.viewer.reader.recyclerview.vertical;

import com.zalsavel.mangarock.android.viewer.settings.RxViewerSettings;

/**
 * Shows a webtoon: its pages join into one strip, with no gap between them.
 */
public final class WebtoonReader extends VerticalReader {
    public static WebtoonReader newInstance(boolean reversed) {
        WebtoonReader reader = new WebtoonReader();
        reader.reversed = reversed;
        return reader;
    }

    @Override
    public RxViewerSettings.Mode getViewerSettings() {
        return RxViewerSettings.Mode.WEBTOON;
    }

    @Override
    protected int getPageGap() {
        return 0;
    }
}
