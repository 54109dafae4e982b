/*
 * Header row bound to a DownloadStateHolder. bindPage writes a DownloadTarget and source into the
 * view-model and applies the binding at once.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;

public final class PageViewHolder extends RecyclerView.ViewHolder {
  private SortHeaderBinding pageBinding;

  public PageViewHolder(SortHeaderBinding binding) {
    super(binding.sortHeader);
    this.pageBinding = binding;
  }

  public final void bindPage(DownloadTarget downloadTarget, MangaSource source) {
    DownloadStateHolder vm = this.pageBinding.getViewModel();
    // Reusing the bound view-model keeps an unchanged target, compared by reference, from firing
    // notifyChanged.
    if (vm == null) {
      vm = new DownloadStateHolder();
    }
    LiveValue<DownloadTarget> liveValue = vm.stateHolder;
    if (downloadTarget != liveValue.value) {
      liveValue.value = downloadTarget;
      liveValue.notifyChanged();
    }
    // source is a plain field, so setting it fires no notification.
    vm.source = source;
    this.pageBinding.setViewModel(vm);
    this.pageBinding.executePendingBindings();
  }
}
