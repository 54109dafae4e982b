/*
 * Error callback of switchSource. It notifies the listener when there is one, then logs the
 * throwable at error level, so the failure is logged even without a listener.
 */
package com.zalsavel.mangarock.android.manga_info;

import io.reactivex.functions.Consumer;

final class SwitchFailedConsumer<T> implements Consumer {
  final MangaInfoViewModel.SourceSwitchListener listener;

  SwitchFailedConsumer(MangaInfoViewModel.SourceSwitchListener sourceSwitchListener) { super(); this.listener = sourceSwitchListener; }

  @Override
  public final void accept(Object o) {
    Throwable t = (Throwable) o;
    if (listener != null) {
      listener.onSwitchFailed();
    }
    MangaInfoViewModel.access$getLOG().error(t, "switch source failed.");
  }
}
