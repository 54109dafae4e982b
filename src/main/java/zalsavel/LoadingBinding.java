/*
 * Declares the views of a loading layout (an empty-state text, a container, a progress bar and a
 * more button) and two inputs: a hasMore flag and a MutableLiveData of VisibilityState. A subclass
 * must supply the setters for both inputs.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class LoadingBinding extends ViewDataBinding {
  public final TextView emptyText;

  public final LinearLayout container;

  public final ProgressBar progressBar;

  public final TextView btnMore;

  /**
   * A boxed Boolean, so it can also be null when no value has been set.
   */
  protected Boolean hasMore;

  protected MutableLiveData<VisibilityState> liveState;

  protected LoadingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView emptyText, LinearLayout container, ProgressBar progressBar, TextView btnMore) {
    super(bindingComponent, root, 1);
    this.emptyText = emptyText;
    this.container = container;
    this.progressBar = progressBar;
    this.btnMore = btnMore;
  }

  public abstract void setHasMore(Boolean hasMore);

  public abstract void setLiveState(
      MutableLiveData<VisibilityState> liveState);
}
