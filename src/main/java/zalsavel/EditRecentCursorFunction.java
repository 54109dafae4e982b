package zalsavel;

import android.database.Cursor;

import com.zalsavel.mangarock.android.screens_v3.main.recent.EditRecentPresenter;
import io.reactivex.functions.Function;

/**
 * RxJava Function that casts each input to a Cursor and returns whatever
 * EditRecentPresenter.mapCursor builds from it for the captured presenter.
 */
public final class EditRecentCursorFunction implements Function {
  private final EditRecentPresenter presenter;

  public EditRecentCursorFunction(EditRecentPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final Object apply(Object obj) {
    return EditRecentPresenter.mapCursor(this.presenter, (Cursor) obj);
  }
}
