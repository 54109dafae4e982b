/*
 * Zip combiner for switchSource that drops the first two results, which only signal that saving
 * and refreshing finished, and returns the Manga.
 */
package com.zalsavel.mangarock.android.manga_info;

import com.zalsavel.mangarock.android.common.lib.model.Manga;

import io.reactivex.functions.Function3;

final class MangaPassthroughCombiner<T1, T2, T3, R> implements Function3 {
  public static final MangaPassthroughCombiner INSTANCE = new MangaPassthroughCombiner<>();

  @Override
  public final Object apply(Object p0, Object p1, Object p2) { Manga item = (Manga) p2; return item; }
}
