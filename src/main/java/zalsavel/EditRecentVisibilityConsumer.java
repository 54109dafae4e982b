package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.recent.EditRecentPresenter;
import io.reactivex.functions.Consumer;

/**
 * Stateless singleton Consumer that casts each value to Boolean and passes it to the static
 * EditRecentPresenter.onVisibilityChanged.
 */
public final class EditRecentVisibilityConsumer implements Consumer {
  public static final EditRecentVisibilityConsumer INSTANCE = new EditRecentVisibilityConsumer();

  @Override
  public final void accept(Object t) { EditRecentPresenter.onVisibilityChanged((Boolean) t); }
}
