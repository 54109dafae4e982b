/*
 * RxJava Function that casts each input to Boolean and passes it, with the captured
 * HistoryPresenter, to HistoryPresenter.mapBoolean.
 */
package zalsavel;

import io.reactivex.functions.Function;

final class BooleanFunction implements Function {

  private final HistoryPresenter presenter;

  public BooleanFunction(HistoryPresenter presenter) { this.presenter = presenter; }

  @Override
  public final Object apply(Object p1) { return HistoryPresenter.mapBoolean(this.presenter, (Boolean) p1); }
}
