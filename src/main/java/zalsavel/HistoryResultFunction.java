package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

/**
 * RxJava Function that casts each input to a Cursor and returns the result of
 * HistoryPresenter.buildHistory for the captured presenter.
 */
final class HistoryResultFunction implements Function {

  private final HistoryPresenter presenter;

  public HistoryResultFunction(HistoryPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final Object apply(Object rootView) { return HistoryPresenter.buildHistory(this.presenter, (Cursor) rootView); }
}
