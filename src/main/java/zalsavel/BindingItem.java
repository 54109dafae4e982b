package zalsavel;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;

/**
 * An Epoxy model whose layout has a data binding: the view is inflated through its binding, the
 * holder keeps that binding, and each bind hands it to bindData.
 */
public abstract class BindingItem extends EpoxyModelWithHolder<BindingItem.Holder> {

    public abstract void bindData(ViewDataBinding binding);

    @Override
    protected View buildView(ViewGroup parent) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayout(), parent, false);
        return binding.getRoot();
    }

    @Override
    protected Holder createNewHolder() {
        return new Holder();
    }

    @Override
    public void bind(Holder holder) {
        bindData(holder.binding);
        holder.binding.executePendingBindings();
    }

    public static class Holder extends EpoxyHolder {
        public ViewDataBinding binding;

        @Override
        protected void bindView(View itemView) {
            binding = DataBindingUtil.getBinding(itemView);
        }
    }
}
