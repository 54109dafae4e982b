package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.recent.RecentFragment;
import io.reactivex.functions.Consumer;

/**
 * RxJava Consumer that casts each value to SyncEvent and forwards it, with the captured fragment,
 * to RecentFragment.handleSyncEvent.
 */
public final class RecentFragmentConsumer implements Consumer {
  private final RecentFragment fragment;

  public RecentFragmentConsumer(RecentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void accept(Object p1) {
    RecentFragment.handleSyncEvent(this.fragment, (SyncEvent) p1);
  }
}
