/*
 * Epoxy model for a sub-header line on the sync screen, built on SubHeaderPresenter and drawn with
 * the item_more_sub_header layout. Its only own state is the inherited title, set through the
 * fluent title setter after onMutation. equals and hashCode combine the base result, the presence
 * of each of the four listeners, and the title. The bind hooks report a model changed after being
 * added or during binding.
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

public final class SyncHeadLineEpoxyModel
        extends SubHeaderPresenter
        implements GeneratedModel<BaseHolderModel.Holder> {

    /**
     * The listeners count in equals and hashCode only by whether each is null.
     */
    private OnModelBoundListener<SyncHeadLineEpoxyModel, Holder>
        onModelBoundListener;

    private OnModelUnboundListener<SyncHeadLineEpoxyModel, Holder>
        onModelUnboundListener;

    private OnModelVisibilityStateChangedListener<SyncHeadLineEpoxyModel, Holder>
        onModelVisibilityStateChangedListener;

    private OnModelVisibilityChangedListener<SyncHeadLineEpoxyModel, Holder>
        onModelVisibilityChangedListener;

    public SyncHeadLineEpoxyModel(SyncViewFragment fragment) {
        super(fragment);
    }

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
     * Writes the inherited title field directly rather than through a base setter. null is
     * accepted and compares equal only to another null title.
     */
    public final SyncHeadLineEpoxyModel title(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    /**
     * Returns the concrete type, so title can be chained right after setting the id; the id
     * overloads typed as EpoxyModel would need a cast.
     */
    public final SyncHeadLineEpoxyModel withId(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final void bindModelFor(Holder holder) {
        // Binding adds nothing here and is handed straight to the base presenter.
        super.bindModelFor(holder);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // addWithDebugValidation runs only after super.addTo has added the model.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_more_sub_header;
    }

    @Override
    public final void handlePostBind(Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Holder target, int position) {
        // Runs before binding and reports a model whose state differs from the state recorded when
        // it was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal = true;
        if (other == this) {
            equal = true;
        } else if (other instanceof SyncHeadLineEpoxyModel && super.equals(other)) {
            SyncHeadLineEpoxyModel otherModel = (SyncHeadLineEpoxyModel) other;
            if ((onModelBoundListener == null) != (otherModel.onModelBoundListener == null)) {
                equal = false;
            } else if ((onModelUnboundListener == null) != (otherModel.onModelUnboundListener == null)) {
                equal = false;
            } else if ((onModelVisibilityStateChangedListener == null) != (otherModel.onModelVisibilityStateChangedListener == null)) {
                equal = false;
            } else if ((onModelVisibilityChangedListener == null) != (otherModel.onModelVisibilityChangedListener == null)) {
                equal = false;
            } else if (!(this.title != null ? this.title.equals(otherModel.title) : otherModel.title == null)) {
                equal = false;
            }
        } else {
            equal = false;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // Same order as equals: base hash, then one 0-or-1 term per listener, then the title. With
        // no listeners and a null title, each step multiplies by 31 and adds 0, so the result is
        // super.hashCode() * 31^5.
        int result = (((((((super.hashCode() * 31) + (this.onModelBoundListener != null ? 1 : 0)) * 31) + (this.onModelUnboundListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener != null ? 1 : 0);
        return (result * 31) + (this.title != null ? this.title.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The text holds only the title, followed by the base's own text; the listeners are left
        // out.
        return "SyncHeadLineEpoxyModel_{title=" + this.title + "}" + super.toString();
    }
}
