/*
 * Keeps the root card view and a view-model slot for a card layout. The abstract setViewModel is
 * left to a subclass, and getViewModel returns the protected field, which is null until something
 * assigns it.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;

public abstract class CardViewBinding extends ViewDataBinding {
  public final CardView cardView;

  protected SearchViewState viewModel;

  protected CardViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      CardView cardView) {
    super(bindingComponent, root, 9);
    this.cardView = cardView;
  }

  public abstract void setViewModel(SearchViewState viewModel);

  public final SearchViewState getViewModel() {
    return viewModel;
  }
}
