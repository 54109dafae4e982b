/*
 * Epoxy model for one row of the sync screen's data list, layered over SyncItemPresenter and drawn
 * with the item_sync_data layout. Its fluent setters call onMutation and then store the icon,
 * title, subtitle, sync status, click listener and selected flag in the base. addTo adds the model
 * to a controller and then registers debug validation. The pre- and post-bind hooks report any
 * change made between add and bind, or during bind. equals and hashCode cover the same state so
 * Epoxy can diff models.
 */
package zalsavel;

import android.view.View;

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

public final class SyncDataItemEpoxyModel
        extends SyncItemPresenter
        implements GeneratedModel<BaseHolderModel.Holder> {

    /**
     * Each listener field takes part in equals and hashCode only by whether it is null.
     */
    private OnModelBoundListener<SyncDataItemEpoxyModel, BaseHolderModel.Holder> onModelBoundListener;

    private OnModelUnboundListener<SyncDataItemEpoxyModel, BaseHolderModel.Holder> onModelUnboundListener;

    private OnModelVisibilityStateChangedListener<SyncDataItemEpoxyModel, BaseHolderModel.Holder> onModelVisibilityStateChangedListener;

    private OnModelVisibilityChangedListener<SyncDataItemEpoxyModel, BaseHolderModel.Holder> onModelVisibilityChangedListener;

    public SyncDataItemEpoxyModel(SyncViewFragment fragment) {
        super(fragment);
    }

    /**
     * Each id overload delegates to the base and returns this same model, so calls can chain.
     */
    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final void bindModelFor(BaseHolderModel.Holder holder) {
        super.bindModelFor(holder);
    }

    /**
     * onMutation runs before the base setter in every fluent setter, so a forbidden change is
     * flagged before the stored value moves.
     */
    public final SyncDataItemEpoxyModel setLeftIcon(int iconRes) {
        onMutation();
        super.setIconRes(iconRes);
        return this;
    }

    public final SyncDataItemEpoxyModel setTitle(int titleRes) {
        onMutation();
        super.setTitleRes(titleRes);
        return this;
    }

    public final SyncDataItemEpoxyModel setSubTitleText(String subTitle) {
        onMutation();
        super.setSubTitle(subTitle);
        return this;
    }

    public final SyncDataItemEpoxyModel setStatus(SyncStatus syncState) {
        onMutation();
        super.setSyncState(syncState);
        return this;
    }

    public final SyncDataItemEpoxyModel setOnClickListener(View.OnClickListener clickListener) {
        onMutation();
        super.setClickListener(clickListener);
        return this;
    }

    /**
     * Maps onto the base's selected flag; equals, hashCode and toString all read it, and toString
     * labels it rightClickable.
     */
    public final SyncDataItemEpoxyModel setRightClickable(boolean selected) {
        onMutation();
        super.setSelected(selected);
        return this;
    }

    /**
     * Returns the concrete model type, so the typed setters can follow in a chain, unlike the id
     * overrides typed as EpoxyModel.
     */
    public final SyncDataItemEpoxyModel withId(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // addWithDebugValidation runs after super.addTo, so the model is already in the controller when
        // it is called.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_sync_data;
    }

    @Override
    public final void handlePostBind(BaseHolderModel.Holder holder, int position) {
        // Both bind hooks report a model whose state differs from when it was added. The message
        // tells which window the change fell in, and the position is passed along.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, BaseHolderModel.Holder target, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The four listeners are compared only by whether they are set. The click listener is
     * also compared only by presence, so swapping one listener for another is not a change.
     */
    @Override
    public final boolean equals(Object other) {
        boolean equal = true;
        if (other == this) {
            equal = true;
        } else if (other instanceof SyncDataItemEpoxyModel && super.equals(other)) {
            SyncDataItemEpoxyModel otherModel = (SyncDataItemEpoxyModel) other;
            if ((onModelBoundListener == null) != (otherModel.onModelBoundListener == null)) {
                equal = false;
            } else if ((onModelUnboundListener == null) != (otherModel.onModelUnboundListener == null)) {
                equal = false;
            } else if ((onModelVisibilityStateChangedListener == null) != (otherModel.onModelVisibilityStateChangedListener == null)) {
                equal = false;
            } else if ((onModelVisibilityChangedListener == null) != (otherModel.onModelVisibilityChangedListener == null)) {
                equal = false;
            } else if (getIconRes() != otherModel.getIconRes()) {
                equal = false;
            } else if (getTitleRes() != otherModel.getTitleRes()) {
                equal = false;
            } else if (getSubTitle() != null ? getSubTitle().equals(otherModel.getSubTitle()) : otherModel.getSubTitle() == null) {
                equal = true;
            } else {
                equal = false;
            }
            // These checks run even after a mismatch above. They can only set equal to false and never
            // back to true.
            if (!(getSyncState() != null ? getSyncState().equals(otherModel.getSyncState()) : otherModel.getSyncState() == null)) {
                equal = false;
            } else if ((getClickListener() == null) != (otherModel.getClickListener() == null)) {
                equal = false;
            } else if (getSelected() != otherModel.getSelected()) {
                equal = false;
            }
        } else {
            equal = false;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // Combines the same fields as equals with a multiplier of 31. Each set listener adds
        // 1 at its step, so equal models get equal hashes.
        int result = ((((((((super.hashCode() * 31) + (this.onModelBoundListener != null ? 1 : 0)) * 31) + (this.onModelUnboundListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener != null ? 1 : 0)) * 31;
        int iconRes = getIconRes();
        int titleRes = getTitleRes();
        int withIcon = (result + iconRes) * 31;
        int withTexts = ((((withIcon + titleRes) * 31) + (getSubTitle() != null ? getSubTitle().hashCode() : 0)) * 31) + (getSyncState() != null ? getSyncState().hashCode() : 0);
        // The last step adds 1 only when selected, so toggling rightClickable alone changes the
        // hash by exactly 1. Toggling only the click listener's presence changes it by 31.
        return ((getClickListener() != null ? 1 : 0) + (withTexts * 31)) * 31 + (!getSelected() ? 0 : 1);
    }

    @Override
    public final String toString() {
        // Uses the fluent-setter names leftIcon, title, subTitle, status and rightClickable rather
        // than the base accessor names, and ends with the base's own text.
        StringBuilder sb = new StringBuilder().append("SyncDataItemEpoxyModel_{");
        int iconRes = getIconRes();
        sb.append("leftIcon=").append(iconRes);
        int titleRes = getTitleRes();
        sb.append(", title=").append(titleRes);
        String subTitle = getSubTitle();
        SyncStatus status = getSyncState();
        boolean selected = getSelected();
        // The listeners and the click listener are left out of this text.
        return (sb.append(", subTitle=").append(subTitle).append(", status=").append(status)
                .append(", rightClickable=").append(selected).append("}").append(super.toString()).toString());
    }
}
