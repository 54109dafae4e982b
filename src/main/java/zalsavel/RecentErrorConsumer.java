package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.recent.RecentFragment;
import io.reactivex.functions.Consumer;

/**
 * Stateless singleton Consumer that casts each value to Throwable and hands it to
 * RecentFragment.logError.
 */
public final class RecentErrorConsumer implements Consumer {
  public static final RecentErrorConsumer INSTANCE = new RecentErrorConsumer();

  @Override
  public final void accept(Object t) { RecentFragment.logError((Throwable) t); }
}
