/*
 * Adapts a MangaInfoSelector into an RxJava flatMap step. It turns the title loaded with its
 * related-series section into a one-item stream of its relation map, which then feeds the
 * related-series mapper.
 */
package com.zalsavel.mangarock.android.manga_info.viewmodel;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import zalsavel.MangaInfoSelector;

/**
 * Takes the related titles out of the title loaded with its related-series section.
 */
public final class RelatedContentViewModel$RelatedSeriesExtractor implements Function<Manga, Observable<Map<String, String>>> {
    final MangaInfoSelector selector;

    public RelatedContentViewModel$RelatedSeriesExtractor(MangaInfoSelector selector) {
        this.selector = selector;
    }

    @Override
    public Observable<Map<String, String>> apply(Manga manga) {
        // With the series selector, the map is empty rather than null when the title has no
        // relations.
        return Observable.just(selector.select(manga));
    }
}
