package zalsavel;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;

/**
 * Epoxy's EpoxyHolder under the name the app's models use: the view a holder is made for is
 * handed to bindItemView.
 */
public abstract class RecyclerHolder extends EpoxyHolder {
    public abstract void bindItemView(View itemView);

    @Override
    protected final void bindView(View itemView) {
        bindItemView(itemView);
    }
}
