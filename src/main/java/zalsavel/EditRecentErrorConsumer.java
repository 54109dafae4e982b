package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.recent.EditRecentPresenter;
import io.reactivex.functions.Consumer;

/**
 * RxJava error Consumer that casts each value to Throwable and hands it, with the captured
 * presenter, to EditRecentPresenter.handleError.
 */
public final class EditRecentErrorConsumer implements Consumer {
  private final EditRecentPresenter presenter;

  public EditRecentErrorConsumer(EditRecentPresenter presenter) { this.presenter = presenter; }

  @Override
  public final void accept(Object p1) { EditRecentPresenter.handleError(this.presenter, (Throwable) p1); }
}
