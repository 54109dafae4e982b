package zalsavel;

import io.reactivex.functions.Consumer;

/**
 * RxJava Consumer that casts each value to HistoryResult and forwards it to
 * HistoryPresenter.handleResult.
 */
final class HistoryResultConsumer implements Consumer {
  private final HistoryPresenter presenter;

  public HistoryResultConsumer(HistoryPresenter presenter) { this.presenter = presenter; }

  @Override
  public final void accept(Object p1) { HistoryPresenter.handleResult(this.presenter, (HistoryResult) p1); }
}
