package zalsavel;

import com.zalsavel.mangarock.android.app.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Model for the regular spacer between sections. SpaceBetweenSectionBaseModel binds it and fills
 * no data.
 */
public final class SpaceBetweenSectionModel extends SpaceBetweenSectionBaseModel implements GeneratedModel {
    private OwnerAttribute<SpaceBetweenSectionModel, SpaceBetweenSectionBaseModel.SpaceBetweenSectionHolder> ownerSlot;
    private BindAttribute<SpaceBetweenSectionModel, SpaceBetweenSectionBaseModel.SpaceBetweenSectionHolder> bindState;
    private AttachAttribute<SpaceBetweenSectionModel, SpaceBetweenSectionBaseModel.SpaceBetweenSectionHolder> attachState;
    private ContentAttribute<SpaceBetweenSectionModel, SpaceBetweenSectionBaseModel.SpaceBetweenSectionHolder> contentHolder;

    @Override
    public final ModelBuilder setTitle(CharSequence charSequence) {
        super.setTitle(charSequence);
        return this;
    }

    @Override
    public final ModelBuilder setId(long j) {
        super.setId(j);
        return this;
    }

    @Override
    public final void bind(Object obj, int i) {
        // The cast throws ClassCastException for a holder of any other type. The holder is not
        // used after that.
        SpaceBetweenSectionBaseModel.SpaceBetweenSectionHolder viewHolder = (SpaceBetweenSectionBaseModel.SpaceBetweenSectionHolder) obj;
        bind("The model was changed during the bind call.", i);
    }

    @Override
    public final void bind(EpoxyModelInfo modelInfo, Object obj, int i) {
        bind("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final RecyclerHolder createHolder() {
        return new SpaceBetweenSectionBaseModel.SpaceBetweenSectionHolder();
    }

    @Override
    public final ModelBuilder setValues(Number[] numberArr) {
        super.setValues(numberArr);
        return this;
    }

    @Override
    public final void setHolderData(Object obj) {
        super.setHolderData((SpaceBetweenSectionBaseModel.SpaceBetweenSectionHolder) obj);
    }

    @Override
    public final void bindHolder(EpoxyController epoxyController) {
        super.bindHolder(epoxyController);
        validateController(epoxyController);
    }

    /**
     * Typed wrappers over setId and setValues return this class instead of ModelBuilder, so calls
     * chain without a cast.
     */
    public final SpaceBetweenSectionModel setIdValue(long id) {
        super.setId(id);
        return this;
    }

    /**
     * Varargs form: setNumbers(1, 2) and setNumbers(new Number[]{1, 2}) pass equal arrays on to
     * setValues.
     */
    public final SpaceBetweenSectionModel setNumbers(Number... numberArr) {
        super.setValues(numberArr);
        return this;
    }

    public final SpaceBetweenSectionModel setLabel(CharSequence charSequence) {
        super.setTitle(charSequence);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_info_space_between_section;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof SpaceBetweenSectionModel) && super.equals(obj)) {
            SpaceBetweenSectionModel otherModel = (SpaceBetweenSectionModel) obj;
            // Equality checks only whether each attribute slot is set, not what it holds.
            if ((this.ownerSlot == null) == (otherModel.ownerSlot == null) && (this.bindState == null) == (otherModel.bindState == null) && (this.attachState == null) == (otherModel.attachState == null) && (this.contentHolder == null) == (otherModel.contentHolder == null)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same set/unset flags as equals, so equal models hash equal.
        return (((((((super.hashCode() * 31) + (this.bindState != null ? 1 : 0)) * 31) + (this.contentHolder != null ? 1 : 0)) * 31) + (this.attachState != null ? 1 : 0)) * 31) + (this.ownerSlot != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "SpaceBetweenSectionEpoxyHolder_{}" + super.toString();
    }
}
