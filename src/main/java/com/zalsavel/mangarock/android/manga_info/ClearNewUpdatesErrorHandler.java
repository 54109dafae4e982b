/*
 * Error callback for clearNewUpdates in MangaInfoViewModel: the failure is cast to Throwable and
 * logged at debug level, nothing else.
 */
package com.zalsavel.mangarock.android.manga_info;

import io.reactivex.functions.Consumer;

final class ClearNewUpdatesErrorHandler<T> implements Consumer {
  public static final ClearNewUpdatesErrorHandler INSTANCE = new ClearNewUpdatesErrorHandler<>();

  @Override
  public final void accept(Object o) {
    Throwable e = (Throwable) o;
    MangaInfoViewModel.access$getLOG().debug("clearNewUpdates " + e, new Object[0]);
  }
}
