/*
 * Model for the sync screen's restore row after a failed initial sync, laid out with
 * item_sync_restore_initial_sync_fail. It inherits from SyncRestoreEpoxyModelBase, so a bound root
 * opens BackupRestoreNewActivity with true. The id overloads and withId defer to the superclass
 * but return this model for chaining. addTo records the model's state when it is added, and the
 * pre-bind and post-bind hooks check that it has not changed. equals and hashCode add only the
 * presence of each of the four listener fields.
 */
package zalsavel;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.sync.SyncViewFragment;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public final class SyncRestoreInitialFailEpoxyModel extends SyncRestoreEpoxyModelBase implements GeneratedModel<BaseHolderModel.Holder> {
  private OnModelBoundListener<SyncRestoreInitialFailEpoxyModel, BaseHolderModel.Holder> onModelBoundListener;
  private OnModelVisibilityStateChangedListener<SyncRestoreInitialFailEpoxyModel, BaseHolderModel.Holder> onModelVisibilityStateChangedListener;
  private OnModelUnboundListener<SyncRestoreInitialFailEpoxyModel, BaseHolderModel.Holder> onModelUnboundListener;
  private OnModelVisibilityChangedListener<SyncRestoreInitialFailEpoxyModel, BaseHolderModel.Holder> onModelVisibilityChangedListener;

  @Override
  public final EpoxyModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void handlePostBind(BaseHolderModel.Holder object, int position) {
    // After binding, this fails with the given message if bind altered the model at this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, BaseHolderModel.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final EpoxyModel id(Number[] ids) {
    super.id(ids);
    return this;
  }

  public SyncRestoreInitialFailEpoxyModel(SyncViewFragment fragment) {
    super(fragment);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Takes the snapshot of the model as added, which both bind-time checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public final void unbind(BaseHolderModel.Holder holder) {
    super.unbind(holder);
  }

  public final SyncRestoreInitialFailEpoxyModel withId(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.item_sync_restore_initial_sync_fail;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SyncRestoreInitialFailEpoxyModel) || !super.equals(o)) {
      return false;
    }
    SyncRestoreInitialFailEpoxyModel that = (SyncRestoreInitialFailEpoxyModel) o;
    // Compares listener presence only, so two models holding different non-null listeners of the
    // same kind stay equal.
    return (onModelBoundListener == null) == (that.onModelBoundListener == null)
        && (onModelUnboundListener == null) == (that.onModelUnboundListener == null)
        && (onModelVisibilityStateChangedListener == null) == (that.onModelVisibilityStateChangedListener == null)
        && (onModelVisibilityChangedListener == null) == (that.onModelVisibilityChangedListener == null);
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // Each listener adds 0 or 1 per step, matching equals. With only
    // onModelVisibilityStateChangedListener set and a super hash of h, the result is 31⁴·h + 31.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    return 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
  }

  @Override
  public final String toString() {
    // The fixed prefix comes before the superclass's own description.
    return new StringBuilder("SyncRestoreInitialFailEpoxyModel_{}").append(super.toString()).toString();
  }
}
