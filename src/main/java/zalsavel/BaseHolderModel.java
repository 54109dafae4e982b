package zalsavel;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.airbnb.epoxy.EpoxyModelWithHolder;

/**
 * Epoxy model whose holder keeps the data binding of the row's view; subclasses fill that
 * binding in bind(ViewDataBinding).
 */
public abstract class BaseHolderModel extends EpoxyModelWithHolder<BaseHolderModel.Holder> {

    public abstract void bind(ViewDataBinding binding);

    @Override
    public void bind(Holder holder) {
        bindModelFor(holder);
    }

    public void bindModelFor(Holder holder) {
        bind(holder.binding);
    }

    @Override
    protected Holder createNewHolder() {
        return new Holder();
    }

    /**
     * Holds the binding made for the row's view.
     */
    public static class Holder extends RecyclerHolder {
        public ViewDataBinding binding;

        @Override
        public void bindItemView(View itemView) {
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
