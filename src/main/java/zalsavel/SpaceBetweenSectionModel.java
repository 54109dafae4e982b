/*
 * Epoxy model for the spacer between sections: it binds nothing beyond the base's null check and
 * inflates item_info_space_between_section. Its typed setters setIdValue, setNumbers and setLabel
 * each forward to one id overload and return this class for chaining. addTo registers debug
 * validation, and handlePreBind and handlePostBind throw if the model's state changed afterwards.
 * Beyond super.equals, equality depends only on whether each of four listener fields is null.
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

public final class SpaceBetweenSectionModel extends SpaceBetweenSectionBaseModel implements GeneratedModel {
    private OnModelBoundListener<SpaceBetweenSectionModel, SpaceBetweenSectionBaseModel.SpaceBetweenSectionHolder> ownerSlot;
    private OnModelUnboundListener<SpaceBetweenSectionModel, SpaceBetweenSectionBaseModel.SpaceBetweenSectionHolder> bindState;
    private OnModelVisibilityStateChangedListener<SpaceBetweenSectionModel, SpaceBetweenSectionBaseModel.SpaceBetweenSectionHolder> attachState;
    private OnModelVisibilityChangedListener<SpaceBetweenSectionModel, SpaceBetweenSectionBaseModel.SpaceBetweenSectionHolder> contentHolder;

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
        // The cast throws ClassCastException if the holder is not a SpaceBetweenSectionHolder.
        SpaceBetweenSectionBaseModel.SpaceBetweenSectionHolder viewHolder = (SpaceBetweenSectionBaseModel.SpaceBetweenSectionHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder modelInfo, Object obj, int i) {
        // Throws with this message if the model changed after addTo and before binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final SpaceBetweenSectionBaseModel.SpaceBetweenSectionHolder createNewHolder() {
        // Epoxy calls this for each new view to get a fresh empty holder.
        return new SpaceBetweenSectionBaseModel.SpaceBetweenSectionHolder();
    }

    @Override
    public final EpoxyModel id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final void unbind(SpaceBetweenSectionBaseModel.SpaceBetweenSectionHolder obj) {
        super.unbind(obj);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Runs after super.addTo so the validation baseline is the model as added.
        addWithDebugValidation(epoxyController);
    }

    /**
     * Typed wrappers over id(long) and id(Number...) return this class instead of EpoxyModel, so calls
     * chain without a cast.
     */
    public final SpaceBetweenSectionModel setIdValue(long id) {
        super.id(id);
        return this;
    }

    /**
     * Varargs form: setNumbers(1, 2) and setNumbers(new Number[]{1, 2}) pass equal arrays on to
     * id(Number...).
     */
    public final SpaceBetweenSectionModel setNumbers(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    public final SpaceBetweenSectionModel setLabel(CharSequence charSequence) {
        // The label becomes the id through id(CharSequence); two spacers with the same label get
        // the same id.
        super.id(charSequence);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        // The layout also acts as Epoxy's default view type for view reuse.
        return R.layout.item_info_space_between_section;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof SpaceBetweenSectionModel) && super.equals(obj)) {
            SpaceBetweenSectionModel otherModel = (SpaceBetweenSectionModel) obj;
            // Listener fields count only by being null or not; there is no data to compare.
            if ((this.ownerSlot == null) == (otherModel.ownerSlot == null) && (this.bindState == null) == (otherModel.bindState == null) && (this.attachState == null) == (otherModel.attachState == null) && (this.contentHolder == null) == (otherModel.contentHolder == null)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds a 1 or 0 per listener into super.hashCode, multiplying by 31 each step; four null
        // listeners give super.hashCode() times 31 to the fourth, with int overflow.
        return (((((((super.hashCode() * 31) + (this.bindState != null ? 1 : 0)) * 31) + (this.contentHolder != null ? 1 : 0)) * 31) + (this.attachState != null ? 1 : 0)) * 31) + (this.ownerSlot != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        // The fixed prefix is followed by the base model's description.
        return "SpaceBetweenSectionEpoxyHolder_{}" + super.toString();
    }
}
