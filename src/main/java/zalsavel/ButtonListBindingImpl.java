/*
 * Binds a layout whose FrameLayout holds a RecyclerView and an OverlayButton, handing both to the
 * superclass. The layout has no variables, so binding only tracks one dirty flag. The constructor
 * maps the three views into an array, tags the root with this binding and calls invalidateAll,
 * which sets the flag and asks for a rebind. executeBindings then just clears the flag, after
 * which hasPendingBindings returns false.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.OverlayButton;

public final class ButtonListBindingImpl extends ButtonListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Indices into the bindings array: rvGrid lands at 1 and bottomGrid at 2, which the private
    // constructor casts to RecyclerView and OverlayButton; index 0 is cast to the FrameLayout kept
    // as container.
    sViewsWithIds.put(R.id.rvGrid, 1);
    sViewsWithIds.put(R.id.bottomGrid, 2);
  }
  private final FrameLayout container;
  private long dirtyFlags = -1L;

  public ButtonListBindingImpl(BindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ButtonListBindingImpl(BindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (OverlayButton) bindings[2]
        , (RecyclerView) bindings[1]
    );
    this.container = (FrameLayout) bindings[0];
    this.container.setTag(null);

    root.setTag(com.android.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }
}
