/*
 * Binding is left to SpaceBetweenBlockBaseModel; this class adds the holder factory, the layout
 * item_info_space_between_block and a typed id setter. After addTo registers the model for debug
 * validation, handlePreBind and handlePostBind throw if its equality state changed since then.
 * equals and hashCode extend the base comparison only with whether each of four listener fields is
 * null.
 */
package zalsavel;

import com.zalsavel.mangarock.android.app.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Spacer model between blocks. Unlike the section models it has no setLabel; id(CharSequence)
 * still works.
 */
public final class SpaceBetweenBlockModel extends SpaceBetweenBlockBaseModel implements GeneratedModel {
    private OnModelBoundListener<SpaceBetweenBlockModel, SpaceBetweenBlockBaseModel.SpaceBetweenBlockHolder> ownerSlot;
    private OnModelVisibilityStateChangedListener<SpaceBetweenBlockModel, SpaceBetweenBlockBaseModel.SpaceBetweenBlockHolder> attachState;
    private OnModelVisibilityChangedListener<SpaceBetweenBlockModel, SpaceBetweenBlockBaseModel.SpaceBetweenBlockHolder> contentHolder;
    private OnModelUnboundListener<SpaceBetweenBlockModel, SpaceBetweenBlockBaseModel.SpaceBetweenBlockHolder> bindState;

    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        // The cast throws ClassCastException if the holder is not a SpaceBetweenBlockHolder.
        SpaceBetweenBlockBaseModel.SpaceBetweenBlockHolder viewHolder = (SpaceBetweenBlockBaseModel.SpaceBetweenBlockHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder modelInfo, Object obj, int i) {
        // Throws with this message if the model changed between addTo and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final SpaceBetweenBlockBaseModel.SpaceBetweenBlockHolder createNewHolder() {
        // Each new view of this model gets its own empty holder from here.
        return new SpaceBetweenBlockBaseModel.SpaceBetweenBlockHolder();
    }

    @Override
    public final EpoxyModel id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final void unbind(SpaceBetweenBlockBaseModel.SpaceBetweenBlockHolder obj) {
        super.unbind(obj);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Runs after super.addTo so later checks compare against the model as added.
        addWithDebugValidation(epoxyController);
    }

    /**
     * Typed varargs wrapper over id(Number...), so chained calls keep this class's type.
     */
    public final SpaceBetweenBlockModel setNumbers(Number... numberArr) {
        // Two models given the same numbers in the same order get the same id.
        super.id(numberArr);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        // The layout also serves as Epoxy's default view type, so spacer views are only reused for
        // this layout.
        return R.layout.item_info_space_between_block;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof SpaceBetweenBlockModel) && super.equals(obj)) {
            SpaceBetweenBlockModel otherModel = (SpaceBetweenBlockModel) obj;
            // Each listener pair must be both null or both set for the models to be equal.
            if ((this.ownerSlot == null) == (otherModel.ownerSlot == null) && (this.attachState == null) == (otherModel.attachState == null) && (this.bindState == null) == (otherModel.bindState == null) && (this.contentHolder == null) == (otherModel.contentHolder == null)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from super.hashCode and folds in one 1-or-0 flag per listener, each step
        // multiplying by 31; with all four null it is super.hashCode() times 31 to the fourth,
        // with int overflow.
        return (((((((super.hashCode() * 31) + (this.bindState != null ? 1 : 0)) * 31) + (this.contentHolder != null ? 1 : 0)) * 31) + (this.attachState != null ? 1 : 0)) * 31) + (this.ownerSlot != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        // The fixed prefix is followed by the base model's description.
        return "SpaceBetweenBlockEpoxyHolder_{}" + super.toString();
    }
}
