/*
 * Consumer that casts each received value to Throwable and hands it, with the captured presenter,
 * to a static MangaListPresenter helper.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ErrorSubscriber implements Consumer {
  private final MangaListPresenter presenter;

  public ErrorSubscriber(MangaListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Object t) {
    MangaListPresenter.access$5300(presenter, (Throwable) t);
  }
}
