/*
 * Abstract binding for an overlay view inside a RelativeLayout container. It carries a ReaderPage
 * item plus MutableLiveData for visibility, progress and the item, and a subclass implements the
 * four setters.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class OverlayLiveBinding extends ViewDataBinding {

    protected MutableLiveData<Boolean> visibleLiveData;
    protected ReaderPage item;
    public final RelativeLayout container;
    protected MutableLiveData<Float> progressLiveData;
    public final View overlay;
    protected MutableLiveData<ReaderPage> itemLiveData;

    protected OverlayLiveBinding(BindingComponent bindingComponent, View root, int localFieldCount, RelativeLayout container, View overlay) {
        // The base is told to track three local fields, as many as the MutableLiveData members
        // here; localFieldCount itself is not passed on.
        super(bindingComponent, root, 3);
        this.container = container;
        this.overlay = overlay;
    }

    public abstract void setVisibleLiveData(MutableLiveData<Boolean> visibleLiveData);

    public abstract void setProgressLiveData(MutableLiveData<Float> progressLiveData);

    public abstract void setItem(ReaderPage item);

    public abstract void setItemLiveData(MutableLiveData<ReaderPage> itemLiveData);
}
