/*
 * Stores the loaded MangaSource as the selected source in the SourceCategoryFilter singleton. It
 * emits TRUE, which only tells the switchSource zip that this step finished.
 */
package com.zalsavel.mangarock.android.manga_info;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;

import io.reactivex.functions.Function;
import zalsavel.SourceCategoryFilter;


final class SourceSaveMapper<T, R> implements Function {
  public static final SourceSaveMapper INSTANCE = new SourceSaveMapper<>();

  @Override
  public final Object apply(Object o) {
    MangaSource source = (MangaSource) o;
    SourceCategoryFilter.getInstance().setSource(source);
    return Boolean.TRUE;
  }
}
