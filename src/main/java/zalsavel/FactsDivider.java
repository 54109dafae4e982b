/*
 * Epoxy model for a small spacer between sections: it carries no data, inflates
 * item_info_space_between_section_small and uses the plain BlockViewHolder from BlockAdapter.
 * Beyond what super.equals compares, its equality depends only on whether each of four listener
 * fields is null. addTo registers the model for debug validation, after which the pre- and
 * post-bind hooks check that its state is unchanged.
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

public final class FactsDivider extends BlockAdapter implements GeneratedModel {
    private OnModelBoundListener<FactsDivider, BlockAdapter.BlockViewHolder> ownerSlot;
    private OnModelUnboundListener<FactsDivider, BlockAdapter.BlockViewHolder> bindState;
    private OnModelVisibilityStateChangedListener<FactsDivider, BlockAdapter.BlockViewHolder> attachState;
    private OnModelVisibilityChangedListener<FactsDivider, BlockAdapter.BlockViewHolder> contentHolder;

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
        // The cast throws ClassCastException if Epoxy hands over another holder type.
        BlockAdapter.BlockViewHolder viewHolder = (BlockAdapter.BlockViewHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder modelInfo, Object obj, int i) {
        // Throws with this message if the model's state changed after addTo and before binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final BlockAdapter.BlockViewHolder createNewHolder() {
        // Epoxy calls this for each new view of this model to get a fresh holder.
        return new BlockAdapter.BlockViewHolder();
    }

    @Override
    public final EpoxyModel id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final void unbind(BlockAdapter.BlockViewHolder obj) {
        super.unbind(obj);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Runs after super.addTo so the validation baseline matches the model as added.
        addWithDebugValidation(epoxyController);
    }

    public final FactsDivider setLabel(CharSequence charSequence) {
        // Same as id(CharSequence) but typed as FactsDivider, so it chains without a cast.
        super.id(charSequence);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_info_space_between_section_small;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof FactsDivider) && super.equals(obj)) {
            FactsDivider otherModel = (FactsDivider) obj;
            // Each listener pair must be both null or both set; with no data fields, this is the
            // whole comparison beyond super.equals.
            if ((this.ownerSlot == null) == (otherModel.ownerSlot == null) && (this.attachState == null) == (otherModel.attachState == null) && (this.bindState == null) == (otherModel.bindState == null) && (this.contentHolder == null) == (otherModel.contentHolder == null)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds a 1 or 0 per listener field into super.hashCode, multiplying by 31 each step; with
        // all four null the result is super.hashCode() times 31 to the fourth, with int overflow.
        return (((((((super.hashCode() * 31) + (this.bindState != null ? 1 : 0)) * 31) + (this.contentHolder != null ? 1 : 0)) * 31) + (this.attachState != null ? 1 : 0)) * 31) + (this.ownerSlot != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "SpaceBetweenSectionSmallEpoxyHolder_{}" + super.toString();
    }
}
