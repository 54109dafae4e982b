package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.recent.EditRecentPresenter;
import io.reactivex.functions.Consumer;

/**
 * Stateless singleton Consumer that casts each value to Throwable and passes it to
 * EditRecentPresenter.logError.
 */
public final class ThrowableConsumer implements Consumer {
  public static final ThrowableConsumer INSTANCE = new ThrowableConsumer();

  @Override
  public final void accept(Object t) { EditRecentPresenter.logError((Throwable) t); }
}
