/*
 * Model for a sync-screen message row on SyncMessagePresenter, laid out with item_sync_data_mes.
 * The id overloads and withId defer to the superclass but return this model so calls can chain.
 * addTo records the model's state when it is added, and the bind hooks check that state again
 * before and after binding. equals and hashCode add only whether each of the four listener fields
 * is set, not which listener it holds.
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

public final class SyncMessageEpoxyModel extends SyncMessagePresenter implements GeneratedModel<BaseHolderModel.Holder> {
  private OnModelUnboundListener<SyncMessageEpoxyModel, BaseHolderModel.Holder> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<SyncMessageEpoxyModel, BaseHolderModel.Holder> onModelVisibilityStateChangedListener;
  private OnModelBoundListener<SyncMessageEpoxyModel, BaseHolderModel.Holder> onModelBoundListener;
  private OnModelVisibilityChangedListener<SyncMessageEpoxyModel, BaseHolderModel.Holder> onModelVisibilityChangedListener;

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
    // Runs after binding. If bind itself changed the model, the check fails with this message and
    // the position.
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

  public SyncMessageEpoxyModel(SyncViewFragment fragment) {
    super(fragment);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state as added, which is the snapshot both bind checks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public final void unbind(BaseHolderModel.Holder holder) {
    super.unbind(holder);
  }

  public final SyncMessageEpoxyModel withId(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.item_sync_data_mes;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SyncMessageEpoxyModel) || !super.equals(o)) {
      return false;
    }
    SyncMessageEpoxyModel that = (SyncMessageEpoxyModel) o;
    // Compares listener presence only, so two models holding different non-null bound listeners
    // still count as equal.
    return (onModelBoundListener == null) == (that.onModelBoundListener == null)
        && (onModelUnboundListener == null) == (that.onModelUnboundListener == null)
        && (onModelVisibilityStateChangedListener == null) == (that.onModelVisibilityStateChangedListener == null)
        && (onModelVisibilityChangedListener == null) == (that.onModelVisibilityChangedListener == null);
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // Each listener adds 0 or 1 per step, matching equals. With only onModelBoundListener set and
    // a super hash of h, the result is 31⁴·h + 31³.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    return 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
  }

  @Override
  public final String toString() {
    // The fixed prefix comes before the superclass's own description.
    return new StringBuilder("SyncMessageEpoxyModel_{}").append(super.toString()).toString();
  }
}
