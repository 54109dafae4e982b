/*
 * Abstract binding that carries a MoreViewModel; subclasses store it through setViewModel, and
 * callers read it back with getViewModel.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ViewModelBinding extends ViewDataBinding {
    protected MoreViewModel viewModel;

    protected ViewModelBinding(final BindingComponent bindingComponent, final View view, final int localFieldCount) {
        // Registers two observable local fields, whatever count is passed.
        super(bindingComponent, view, 2);
    }
    
    public abstract void setViewModel(final MoreViewModel moreViewModel);
    
    public final MoreViewModel getViewModel() {
        return this.viewModel;
    }
}
