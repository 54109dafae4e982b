/*
 * Copies each emitted LoadState into the view model's loadState LiveData with setValue, so it has
 * to run on the main thread.
 */
package com.zalsavel.mangarock.android.manga_info;

import io.reactivex.functions.Consumer;
import zalsavel.LoadState;


public final class LoadStateObserver<T> implements Consumer {
  final MangaInfoViewModel model;

  public LoadStateObserver(MangaInfoViewModel model) { super(); this.model = model; }

  @Override
  public final void accept(Object object) {
    LoadState loadState = (LoadState) object;
    model.loadState.setValue(loadState);
  }
}
