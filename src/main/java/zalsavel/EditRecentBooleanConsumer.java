package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.recent.EditRecentPresenter;
import io.reactivex.functions.Consumer;

/**
 * RxJava Consumer that casts each Boolean and forwards it with the captured presenter to
 * EditRecentPresenter.setLoading.
 */
public final class EditRecentBooleanConsumer implements Consumer {
  private final EditRecentPresenter presenter;

  public EditRecentBooleanConsumer(EditRecentPresenter presenter) { this.presenter = presenter; }

  @Override
  public final void accept(Object p1) { EditRecentPresenter.setLoading(this.presenter, (Boolean) p1); }
}
