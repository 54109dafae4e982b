/*
 * Consumer that casts each value to SourceResult and passes it, with the captured presenter, to a
 * static MangaListPresenter helper.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class MangaSubscriber implements Consumer {
  private final MangaListPresenter presenter;

  public MangaSubscriber(MangaListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Object t) {
    MangaListPresenter.access$5200(presenter, (SourceResult) t);
  }
}
