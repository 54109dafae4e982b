/*
 * Epoxy model for the sync screen's renew-membership row, layered on SyncFailPresenter and drawn
 * with the item_more_renew_membership layout. addTo adds the model to a controller and then
 * registers debug validation. The pre- and post-bind hooks report a model changed after being
 * added or while being bound. Binding is handed straight to the base presenter's bindModelFor, so
 * this class only supplies the layout, id chaining, equality, hashing and text.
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

/**
 * Renew-membership row on the sync screen. It has no setters, so besides super.equals only the
 * presence of its four listeners can tell two models apart.
 */
public final class SyncRenewMembershipEpoxyModel
        extends SyncFailPresenter
        implements GeneratedModel<BaseHolderModel.Holder> {

    /**
     * equals and hashCode visit the listeners in this order: bound, visibility-state, unbound,
     * visibility.
     */
    private OnModelBoundListener<SyncRenewMembershipEpoxyModel, Holder>
            onModelBoundListener;

    private OnModelUnboundListener<SyncRenewMembershipEpoxyModel, Holder>
        onModelUnboundListener;

    private OnModelVisibilityStateChangedListener<SyncRenewMembershipEpoxyModel, Holder>
        onModelVisibilityStateChangedListener;

    private OnModelVisibilityChangedListener<SyncRenewMembershipEpoxyModel, Holder>
        onModelVisibilityChangedListener;

    public SyncRenewMembershipEpoxyModel(SyncViewFragment fragment){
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

    /**
     * Adds nothing to binding; all view work happens in the base's bindModelFor.
     */
    @Override
    public final void bindModelFor(Holder holder) {
        super.bindModelFor(holder);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // addWithDebugValidation runs only after super.addTo has added the model.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    /**
     * Returns the concrete model type, keeping fluent chains typed.
     */
    public final SyncRenewMembershipEpoxyModel withId(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        // The layout Epoxy inflates for this model when no other layout has been set on it.
        return R.layout.item_more_renew_membership;
    }

    @Override
    public final void handlePostBind(Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Holder target, int position) {
        // Called before binding; a change made since the model was added is reported with this
        // message and the position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal = true;
        if (other == this) {
            equal = true;
        } else if (other instanceof SyncRenewMembershipEpoxyModel && super.equals(other)) {
            SyncRenewMembershipEpoxyModel otherModel = (SyncRenewMembershipEpoxyModel) other;
            // Checks the listeners in the same order hashCode uses.
            if ((onModelBoundListener == null) != (otherModel.onModelBoundListener == null)) {
                equal = false;
            } else if ((onModelVisibilityStateChangedListener == null) != (otherModel.onModelVisibilityStateChangedListener == null)) {
                equal = false;
            } else if ((onModelUnboundListener == null) != (otherModel.onModelUnboundListener == null)) {
                equal = false;
            } else if ((onModelVisibilityChangedListener == null) != (otherModel.onModelVisibilityChangedListener == null)) {
                equal = false;
            }
        } else {
            equal = false;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // Each set listener adds 1 at its step. This matches equals, so equal models hash
        // equally.
        return (((((((super.hashCode() * 31) + (this.onModelBoundListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.onModelUnboundListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        // The text is a fixed prefix followed by the base's own toString.
        return "SyncFailInitialEpoxyModel_{}" + super.toString();
    }


}
