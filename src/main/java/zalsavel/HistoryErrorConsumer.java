package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * RxJava error Consumer that casts each value to Throwable and passes it, with the presenter, to
 * HistoryPresenter.handleError.
 */
final class HistoryErrorConsumer implements Consumer {
  private final HistoryPresenter presenter;

  public HistoryErrorConsumer(HistoryPresenter presenter) { this.presenter = presenter; }

  @Override
  public final void accept(Object p1) { HistoryPresenter.handleError(this.presenter, (Throwable) p1); }
}
