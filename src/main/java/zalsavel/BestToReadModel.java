/*
 * Epoxy list model for the best-to-read card: it holds a manga, a subtitle and a card click
 * listener in BestToReadItem and inflates item_info_best_to_read. The chained with* setters call
 * onMutation before each write, so Epoxy can refuse a change once the model sits in a controller.
 * addTo registers the model for debug validation, and handlePreBind and handlePostBind then check
 * that its equality state did not drift. equals and hashCode decide when Epoxy's diffing sees two
 * cards as the same content.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public final class BestToReadModel extends BestToReadItem implements GeneratedModel {
    /**
     * These four listener fields are compared only by whether each is null, in equals and
     * hashCode.
     */
    private OnModelVisibilityChangedListener<BestToReadModel, BindingItem.Holder> contentHolder;
    private OnModelUnboundListener<BestToReadModel, BindingItem.Holder> bindState;
    private OnModelBoundListener<BestToReadModel, BindingItem.Holder> ownerSlot;
    private OnModelVisibilityStateChangedListener<BestToReadModel, BindingItem.Holder> attachState;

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
    public final void handlePostBind(Object holder, int i) {
        BindingItem.Holder viewHolder = (BindingItem.Holder) holder;
        // Compares the model's current state with the state recorded in addTo; a setter call made
        // during bind makes this throw with the given message and the position i.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder modelInfo, Object holder, int i) {
        // Same check before binding, catching a change made after the model was added but before
        // it reached the view.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final EpoxyModel id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Runs after super.addTo, so the baseline that the bind checks compare against is taken
        // from the model as it was added.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final void unbind(BindingItem.Holder bestToReadHolder) {
        super.unbind(bestToReadHolder);
    }

    public final BestToReadModel withManga(TargetedManga targetedManga) {
        // onMutation runs before the field write, so a rejected change throws and leaves the
        // stored manga untouched.
        onMutation();
        super.setManga(targetedManga);
        return this;
    }

    public final BestToReadModel withSubtitle(String subtitle) {
        onMutation();
        // The subtitle is stored through setStatus, so getStatus is what equals and hashCode read
        // back.
        super.setStatus(subtitle);
        return this;
    }

    public final BestToReadModel withClickListener(View.OnClickListener onClickListener) {
        onMutation();
        super.setCardClickListener(onClickListener);
        return this;
    }

    /**
     * setLabel returns BestToReadModel so it chains with the with* methods. It goes straight to
     * id(CharSequence): the label is the model's id, as in the other models' setLabel.
     */
    public final BestToReadModel setLabel(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        // Epoxy also uses this layout as the model's default view type, so only models sharing it
        // reuse each other's views.
        return R.layout.item_info_best_to_read;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The class is final, so instanceof accepts only BestToReadModel, and super.equals must
        // agree on the base fields first.
        if ((obj instanceof BestToReadModel) && super.equals(obj)) {
            BestToReadModel otherModel = (BestToReadModel) obj;
            // Manga and subtitle are compared by value, while the click listener counts only by
            // being null or not.
            if ((this.bindState == null) == (otherModel.bindState == null) && (this.contentHolder == null) == (otherModel.contentHolder == null) && (this.attachState == null) == (otherModel.attachState == null) && (this.ownerSlot == null) == (otherModel.ownerSlot == null)
                    && (getManga() != null ? getManga().equals(otherModel.getManga()) : otherModel.getManga() == null)
                    && (getStatus() != null ? getStatus().equals(otherModel.getStatus()) : otherModel.getStatus() == null)
                    && (getCardClickListener() == null) == (otherModel.getCardClickListener() == null)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash mirrors equals: manga and subtitle add their own hash, while the listener adds
        // only a 1 or 0 flag.
        return (((((((((((((super.hashCode() * 31) + (this.bindState != null ? 1 : 0)) * 31) + (this.contentHolder != null ? 1 : 0)) * 31) + (this.attachState != null ? 1 : 0)) * 31) + (this.ownerSlot != null ? 1 : 0)) * 31) + (getManga() != null ? getManga().hashCode() : 0)) * 31) + (getStatus() != null ? getStatus().hashCode() : 0)) * 31) + (getCardClickListener() != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        // The manga's own toString is embedded, then the base description is appended.
        return "BestToReadEpoxyHolder_{data=" + getManga() + "}" + super.toString();
    }
}
