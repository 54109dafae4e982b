/*
 * Abstract binding base that holds three observable inputs (an icon drawable, a count and a sync
 * status) as protected fields that subclass setters assign. It registers three local fields with
 * the superclass.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class LiveDataBinding extends ViewDataBinding {

    protected MutableLiveData<Drawable> icon;
    protected MutableLiveData<Integer> count;
    protected MutableLiveData<SyncStatus> status;

    protected LiveDataBinding(BindingComponent bindingComponent, View root, int localFieldCount
    ) {
        // Always passes 3, whatever localFieldCount is, matching the three observed inputs.
        super(bindingComponent, root, 3);
    }
    public abstract void setIcon(MutableLiveData<Drawable> icon);
    public abstract void setCount(MutableLiveData<Integer> count);
    public abstract void setStatus(MutableLiveData<SyncStatus> status);
}
