package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Model for a best-to-read entry. BestToReadItem stores the manga, subtitle and click listener,
 * and the with* methods here set them.
 */
public final class BestToReadModel extends BestToReadItem implements GeneratedModel {
    private ContentAttribute<BestToReadModel, ItemHolders.BestToReadHolder> contentHolder;
    private BindAttribute<BestToReadModel, ItemHolders.BestToReadHolder> bindState;
    private OwnerAttribute<BestToReadModel, ItemHolders.BestToReadHolder> ownerSlot;
    private AttachAttribute<BestToReadModel, ItemHolders.BestToReadHolder> attachState;

    @Override
    public final ModelBuilder setTitle(CharSequence charSequence) {
        super.setTitle(charSequence);
        return this;
    }

    @Override
    public final void setHolderData(RecyclerHolder recyclerHolder) {
        super.setHolderData((ItemHolders.BestToReadHolder) recyclerHolder);
    }

    @Override
    public final ModelBuilder setId(long j) {
        super.setId(j);
        return this;
    }

    @Override
    public final void bind(Object holder, int i) {
        ItemHolders.BestToReadHolder viewHolder = (ItemHolders.BestToReadHolder) holder;
        bind("The model was changed during the bind call.", i);
    }

    @Override
    public final void bind(EpoxyModelInfo modelInfo, Object holder, int i) {
        bind("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final ModelBuilder setValues(Number[] numberArr) {
        super.setValues(numberArr);
        return this;
    }

    @Override
    public final void bindHolder(EpoxyController epoxyController) {
        super.bindHolder(epoxyController);
        validateController(epoxyController);
    }

    /**
     * There are two setHolderData overloads. The RecyclerHolder one casts first; both reach the
     * base setter with a BestToReadHolder.
     */
    @Override
    public final void setHolderData(ItemHolders.BestToReadHolder bestToReadHolder) {
        super.setHolderData(bestToReadHolder);
    }

    public final BestToReadModel withManga(TargetedManga targetedManga) {
        // onMutation runs before each base setter is called.
        onMutation();
        super.setManga(targetedManga);
        return this;
    }

    public final BestToReadModel withSubtitle(String str) {
        onMutation();
        super.setSubtitle(str);
        return this;
    }

    public final BestToReadModel withClickListener(View.OnClickListener onClickListener) {
        onMutation();
        super.setClickListener(onClickListener);
        return this;
    }

    /**
     * setLabel returns BestToReadModel so it chains with the with* methods. It goes straight to
     * setTitle.
     */
    public final BestToReadModel setLabel(CharSequence charSequence) {
        super.setTitle(charSequence);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_info_best_to_read;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof BestToReadModel) && super.equals(obj)) {
            BestToReadModel otherModel = (BestToReadModel) obj;
            // Manga is compared by value, while subtitle and click listener count only by being
            // null or not. Two models that differ only in subtitle text compare equal.
            if ((this.bindState == null) == (otherModel.bindState == null) && (this.contentHolder == null) == (otherModel.contentHolder == null) && (this.attachState == null) == (otherModel.attachState == null) && (this.ownerSlot == null) == (otherModel.ownerSlot == null)
                    && (getManga() != null ? getManga().equals(otherModel.getManga()) : otherModel.getManga() == null)
                    && (getSubtitle() == null) == (otherModel.getSubtitle() == null)
                    && (getClickListener() == null) == (otherModel.getClickListener() == null)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash mirrors equals: manga adds its own hash, while subtitle and listener add only a
        // 1 or 0 flag.
        return (((((((((((((super.hashCode() * 31) + (this.bindState != null ? 1 : 0)) * 31) + (this.contentHolder != null ? 1 : 0)) * 31) + (this.attachState != null ? 1 : 0)) * 31) + (this.ownerSlot != null ? 1 : 0)) * 31) + (getManga() != null ? getManga().hashCode() : 0)) * 31) + (getSubtitle() != null ? 1 : 0)) * 31) + (getClickListener() != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "BestToReadEpoxyHolder_{data=" + getManga() + "}" + super.toString();
    }
}
