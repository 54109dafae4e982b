package com.zalsavel.mangarock.android.manga_info.viewmodel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.Collections;
import java.util.Map;

import zalsavel.MangaInfoSelector;

/**
 * The related titles a title brings with its related-series section; none when it brings none.
 */
public final class RelatedContentViewModel$SeriesSelector implements MangaInfoSelector {
    public static final RelatedContentViewModel$SeriesSelector INSTANCE = new RelatedContentViewModel$SeriesSelector();

    private RelatedContentViewModel$SeriesSelector() {
    }

    @Override
    public Map<String, String> select(Manga manga) {
        return manga.relatedSeries != null ? manga.relatedSeries : Collections.<String, String>emptyMap();
    }
}
