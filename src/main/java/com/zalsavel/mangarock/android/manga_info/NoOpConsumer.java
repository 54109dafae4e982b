/*
 * Consumer whose accept ignores its argument; callers use the shared INSTANCE.
 */
package com.zalsavel.mangarock.android.manga_info;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer<T> implements Consumer {
  public static final NoOpConsumer INSTANCE = new NoOpConsumer<>();

  @Override
  public final void accept(Object obj) {
  }

  NoOpConsumer() { super(); }
}
