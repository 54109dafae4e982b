/*
 * Receives each computed list of genre rows, stores it as the adapter's genres and tells the
 * adapter to redraw every item.
 */
package zalsavel;

import java.util.List;
import io.reactivex.functions.Consumer;

final class GenresListSubscriber<T> implements Consumer {
  final GenresAdapter adapter;

  @Override
  public final void accept(Object o) {
    List list = (List)o;
    this.adapter.genres = list;
    this.adapter.notifyDataSetChanged();
  }

  GenresListSubscriber(GenresAdapter adapter) {
    super();
    this.adapter = adapter;
  }
}
