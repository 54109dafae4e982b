package zalsavel;

import android.database.Cursor;
import io.reactivex.functions.Function;

/**
 * RxJava Function that casts each input to a Cursor and returns what HistoryPresenter.buildRecords
 * produces for the captured presenter.
 */
final class HistoryRecordsFunction implements Function {
  private final HistoryPresenter presenter;

  public HistoryRecordsFunction(HistoryPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final Object apply(Object p1) {
    return HistoryPresenter.buildRecords(this.presenter, (Cursor) p1);
  }
}
