/*
 * Full-width text row: setText stores the string in TextModel's public text field, and TextModel's
 * bind writes it into the tvContent view of item_info_text_full_width. setText calls onMutation
 * first, and addTo registers debug validation, so a text change after adding makes the pre- or
 * post-bind check throw. equals and hashCode compare the text by value and the four listener
 * fields only by null-ness.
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

public final class TextFullWidthModel extends TextModel implements GeneratedModel {
    private OnModelVisibilityStateChangedListener<TextFullWidthModel, TextModel.TextHolder> attachState;
    private OnModelUnboundListener<TextFullWidthModel, TextModel.TextHolder> bindState;
    private OnModelBoundListener<TextFullWidthModel, TextModel.TextHolder> ownerSlot;
    private OnModelVisibilityChangedListener<TextFullWidthModel, TextModel.TextHolder> contentState;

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
        // The cast throws ClassCastException if the holder is not a TextHolder.
        TextModel.TextHolder textHolder = (TextModel.TextHolder) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder modelInfo, Object obj, int i) {
        // Throws with this message if the text or listeners changed between addTo and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final TextModel.TextHolder createNewHolder() {
        // Each new view gets a fresh TextHolder, whose tvContent lookup is its own.
        return new TextModel.TextHolder();
    }

    @Override
    public final EpoxyModel id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final void unbind(TextModel.TextHolder obj) {
        super.unbind(obj);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Runs after super.addTo so the baseline includes the text as added.
        addWithDebugValidation(epoxyController);
    }

    public final TextFullWidthModel setText(String str) {
        // onMutation runs first, so a rejected change throws before text is overwritten.
        onMutation();
        // A null here still passes equals and hashCode, but TextModel's bind throws on it.
        this.text = str;
        return this;
    }

    public final TextFullWidthModel setLabel(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_info_text_full_width;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof TextFullWidthModel) && super.equals(obj)) {
            TextFullWidthModel otherModel = (TextFullWidthModel) obj;
            if ((this.ownerSlot == null) == (otherModel.ownerSlot == null) && (this.attachState == null) == (otherModel.attachState == null) && (this.bindState == null) == (otherModel.bindState == null) && (this.contentState == null) == (otherModel.contentState == null)) {
                // Once the listener states match, texts compare by value, and two null texts count
                // as equal.
                return this.text != null ? this.text.equals(otherModel.text) : otherModel.text == null;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The text adds its own hash as the last step; for the same base and listeners, texts "a"
        // and "b" give different hashes.
        return (((((((((super.hashCode() * 31) + (this.bindState != null ? 1 : 0)) * 31) + (this.contentState != null ? 1 : 0)) * 31) + (this.attachState != null ? 1 : 0)) * 31) + (this.ownerSlot != null ? 1 : 0)) * 31) + (this.text != null ? this.text.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The text is embedded before the base description, with null printed as "null".
        return "TextFullWidthEpoxyHolder_{text=" + this.text + "}" + super.toString();
    }
}
