package zalsavel;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

/**
 * An Epoxy model whose layout has a data binding: the view is inflated through its binding, and
 * each bind hands that binding to bindBinding.
 */
public abstract class DataBindingItem extends EpoxyModelWithHolder<DataBindingItem.BindingHolder> {

    public abstract void bindBinding(ViewDataBinding binding);

    /**
     * Inflates the layout through its binding; subclasses may set up the view once here.
     */
    public View createView(ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayout(), parent, false);
        return binding.getRoot();
    }

    /**
     * Whether the row scrolls sideways.
     */
    public boolean isHorizontal() {
        return false;
    }

    @Override
    protected View buildView(ViewGroup parent) {
        return createView(parent);
    }

    @Override
    protected BindingHolder createNewHolder() {
        return new BindingHolder();
    }

    @Override
    public void bind(BindingHolder holder) {
        bindHolder(holder);
    }

    public void bindHolder(BindingHolder holder) {
        bindBinding(holder.binding);
        holder.binding.executePendingBindings();
    }

    public static class BindingHolder extends EpoxyHolder {
        public ViewDataBinding binding;

        @Override
        protected void bindView(View itemView) {
            binding = DataBindingUtil.getBinding(itemView);
        }
    }
}
