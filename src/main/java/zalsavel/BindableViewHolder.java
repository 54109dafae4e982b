/*
 * Base RecyclerView holder that keeps one bound item and a DataCallback; the adapter fills both
 * during binding, and subclasses read them through the final getters.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BindableViewHolder<T> extends RecyclerView.ViewHolder {
    DataCallback callback;

    private T item;

    public BindableViewHolder(View view) {
        super(view);
    }

    public void setItem(T t) {
        item = t;
    }

    public final T getItem() {
        return item;
    }

    public final DataCallback getCallback() {
        return callback;
    }

    public interface DataCallback {
        void onBind(Object t);
    }
}
