/*
 * Decides whether the ReaderPage shown by this view is the selected one, and sets the container
 * background and selectionLayout visibility to match. Setters and LiveData change callbacks each
 * OR a bit into dirtyFlags under the object lock, then request a rebind. executeBindings later
 * takes and clears those bits. If any of the item, selected-item, visibility or full-invalidate
 * bits is set, it recomputes both view properties from current values. The two LiveData fields set
 * through setVisibleLiveData and setItemLiveData are observed under local field ids 0 and 1, which
 * their setters register.
 */
package zalsavel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalsavel.mangarock.android.app.R;

public final class DataBinding extends OverlayLiveBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iconViewId, 3);
  }
  private final ConstraintLayout constraintLayout;
  private final RelativeLayout selectionLayout;
  /**
   * Bit 0x1 is visibleLiveData, 0x2 itemLiveData, 0x4 a change on local field id 2, 0x8 item and
   * 0x10 a full invalidate; the starting value -1 has every bit set. Bits 0x20 to 0x1000 are only
   * set on the local copy inside executeBindings.
   */
  private long dirtyFlags = -1L;

  public DataBinding(BindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DataBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 matches the local field ids 0 to 2 that onFieldChange dispatches on.
    super(bindingComponent, root, 3
        , (RelativeLayout) bindings[1]
        , (View) bindings[3]
    );
    this.container.setTag(null);
    this.constraintLayout = (ConstraintLayout) bindings[0];
    this.constraintLayout.setTag(null);
    this.selectionLayout = (RelativeLayout) bindings[2];
    this.selectionLayout.setTag(null);
    root.setTag(com.android.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x10L;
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
  public void setItem(ReaderPage item) {
    this.item = item;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setVisibleLiveData(MutableLiveData<Boolean> visibleLiveData) {
    // Registers this binding as an observer of the new LiveData under local id 0, so its later
    // value changes arrive as onFieldChange(0, ...) and set bit 0x1.
    updateLiveDataRegistration(0, visibleLiveData);
    this.visibleLiveData = visibleLiveData;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  public void setItemLiveData(MutableLiveData<ReaderPage> itemLiveData) {
    updateLiveDataRegistration(1, itemLiveData);
    this.itemLiveData = itemLiveData;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public void setProgressLiveData(MutableLiveData<Float> progressLiveData) {
    this.progressLiveData = progressLiveData;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean setVariable(int variableId, Object variable) {
    // These ids are the same ones the setters pass to notifyPropertyChanged; a value of the wrong
    // type fails the cast with ClassCastException rather than returning false.
    if (variableId == 25) {
      setItem((ReaderPage) variable);
    } else if (variableId == 28) {
      setVisibleLiveData((MutableLiveData<Boolean>) variable);
    } else if (variableId == 27) {
      setItemLiveData((MutableLiveData<ReaderPage>) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onSelectedChanged(fieldId);
      case 1:
        return onSelectedItemChanged(fieldId);
      case 2:
        return onProgressChanged(fieldId);
    }
    return false;
  }

  // field id 0 means the whole observed value changed
  private boolean onSelectedChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onSelectedItemChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onProgressChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copy and clear under the lock, so a change that lands while views are being updated sets a
      // fresh bit and triggers another pass instead of being wiped out.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final ReaderPage item = this.item;
    final LiveData<Boolean> visibleLiveData = this.visibleLiveData;
    Boolean visibleLiveDataGetValue = null;
    boolean showSelectedBackground = false;
    Drawable containerBackground = null;
    int selectionLayoutVisibility = 0;
    final LiveData<ReaderPage> itemLiveData = this.itemLiveData;
    boolean selectedItemItemSelectedLocal = false;
    ReaderPage selectedItemItemLiveDataGetValue = null;

    // 0x1b covers bits 0x1, 0x2, 0x8 and 0x10, so a change to item, to either registered LiveData
    // or a full invalidate recomputes the selection state.
    if ((dirtyFlags & 0x1bL) != 0) {
      if (itemLiveData != null) {
        selectedItemItemLiveDataGetValue = itemLiveData.getValue();
      }
      if (item != null) {
        // Selected only when item is non-null and equals the current itemLiveData value; a null
        // item leaves it false.
        selectedItemItemSelectedLocal = item.equals(selectedItemItemLiveDataGetValue);
      }
      if ((dirtyFlags & 0x1bL) != 0) {
        if (selectedItemItemSelectedLocal) {
          dirtyFlags |= 0x100L | 0x1000L;
        } else {
          dirtyFlags |= 0x80L | 0x800L;
        }
      }
    }
    if ((dirtyFlags & 0x1100L) != 0) {
      if (visibleLiveData != null) {
        visibleLiveDataGetValue = visibleLiveData.getValue();
      }
      if ((dirtyFlags & 0x1000L) != 0) {
        // Example: selected, with visibleLiveData holding false or no value, gives true here;
        // holding true gives false.
        showSelectedBackground = visibleLiveDataGetValue == null || !visibleLiveDataGetValue;
      }
    }
    if ((dirtyFlags & 0x1bL) != 0) {
      // Trace: selected and visible true gives the normal background and an INVISIBLE
      // selectionLayout. Selected and visible false gives the selected background and a VISIBLE
      // selectionLayout. Not selected forces the normal background and VISIBLE.
      Boolean selectedGetValue = (selectedItemItemSelectedLocal) ? visibleLiveDataGetValue : Boolean.FALSE;
      if (!selectedItemItemSelectedLocal) {
        showSelectedBackground = false;
      }
      if ((dirtyFlags & 0x1bL) != 0) {
        if (showSelectedBackground) {
          dirtyFlags |= 0x400L;
        } else {
          dirtyFlags |= 0x200L;
        }
      }
      boolean selectedVisible = selectedGetValue != null && selectedGetValue;

      // Context.getDrawable(int) exists from API 21, so older devices go through
      // Resources.getDrawable.
      containerBackground = (showSelectedBackground) ? (Build.VERSION.SDK_INT >= 21 ? container.getContext().getDrawable(R.drawable.shape_viewer_grid_selected_background) : container.getResources().getDrawable(R.drawable.shape_viewer_grid_selected_background)) : (Build.VERSION.SDK_INT >= 21 ? container.getContext().getDrawable(R.drawable.shape_viewer_grid_normal_background) : container.getResources().getDrawable(R.drawable.shape_viewer_grid_normal_background));
      if ((dirtyFlags & 0x1bL) != 0) {
        if (selectedVisible) {
          dirtyFlags |= 0x40L;
        } else {
          dirtyFlags |= 0x20L;
        }
      }

      selectionLayoutVisibility = (selectedVisible) ? (View.INVISIBLE) : (View.VISIBLE);
    }
    if ((dirtyFlags & 0x1bL) != 0) {
      // View.setBackground exists from API 16; setBackgroundDrawable covers older releases.
      if (Build.VERSION.SDK_INT >= 16) {
        container.setBackground(containerBackground);
      } else {
        container.setBackgroundDrawable(containerBackground);
      }
      this.selectionLayout.setVisibility(selectionLayoutVisibility);
    }
  }
}
