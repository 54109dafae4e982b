package zalsavel;

import com.zalsavel.mangarock.android.app.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Model for the small spacer layout between sections. It keeps only four attribute slots of its
 * own; title, id and values are stored in BlockAdapter.
 */
public final class FactsDivider extends BlockAdapter implements GeneratedModel {
    private OwnerAttribute<FactsDivider, BlockAdapter.BlockViewHolder> ownerSlot;
    private BindAttribute<FactsDivider, BlockAdapter.BlockViewHolder> bindState;
    private AttachAttribute<FactsDivider, BlockAdapter.BlockViewHolder> attachState;
    private ContentAttribute<FactsDivider, BlockAdapter.BlockViewHolder> contentHolder;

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
        BlockAdapter.BlockViewHolder viewHolder = (BlockAdapter.BlockViewHolder) obj;
        bind("The model was changed during the bind call.", i);
    }

    @Override
    public final void bind(EpoxyModelInfo modelInfo, Object obj, int i) {
        bind("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final RecyclerHolder createHolder() {
        return new BlockAdapter.BlockViewHolder();
    }

    @Override
    public final ModelBuilder setValues(Number[] numberArr) {
        super.setValues(numberArr);
        return this;
    }

    @Override
    public final void setHolderData(Object obj) {
        super.setHolderData((BlockAdapter.BlockViewHolder) obj);
    }

    @Override
    public final void bindHolder(EpoxyController epoxyController) {
        super.bindHolder(epoxyController);
        validateController(epoxyController);
    }

    public final FactsDivider setLabel(CharSequence charSequence) {
        super.setTitle(charSequence);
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
            // Attribute slots are compared only by whether each is set, never by value. Two
            // dividers whose slots hold different non-null objects still compare equal.
            if ((this.ownerSlot == null) == (otherModel.ownerSlot == null) && (this.attachState == null) == (otherModel.attachState == null) && (this.bindState == null) == (otherModel.bindState == null) && (this.contentHolder == null) == (otherModel.contentHolder == null)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four set/unset flags that equals compares, so models that are equal also
        // hash equal.
        return (((((((super.hashCode() * 31) + (this.bindState != null ? 1 : 0)) * 31) + (this.contentHolder != null ? 1 : 0)) * 31) + (this.attachState != null ? 1 : 0)) * 31) + (this.ownerSlot != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "SpaceBetweenSectionSmallEpoxyHolder_{}" + super.toString();
    }
}
