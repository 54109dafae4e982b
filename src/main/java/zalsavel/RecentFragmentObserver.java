package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.recent.RecentFragment;
import io.reactivex.functions.Consumer;

/**
 * RxJava Consumer that passes each value uncast, with the captured fragment, to
 * RecentFragment.handleChange.
 */
public final class RecentFragmentObserver implements Consumer {
  private final RecentFragment fragment;

  public RecentFragmentObserver(RecentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void accept(Object p1) {
    RecentFragment.handleChange(this.fragment, p1);
  }
}
