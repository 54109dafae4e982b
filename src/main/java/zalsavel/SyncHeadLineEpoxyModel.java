package zalsavel;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.sync.SyncViewFragment;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Epoxy model for a sub header on the sync screen. The title is its only value.
 */
public final class SyncHeadLineEpoxyModel
        extends SubHeaderPresenter
        implements GeneratedModel {

    private StringAttribute<SyncHeadLineEpoxyModel, Holder>
        titleAttribute;

    private ResourceAttribute<SyncHeadLineEpoxyModel, Holder>
        subTitleAttribute;

    private ObjectAttribute<SyncHeadLineEpoxyModel, Holder>
        leftIconAttribute;

    private StatusAttribute<SyncHeadLineEpoxyModel, Holder>
        statusAttribute;

    public SyncHeadLineEpoxyModel(SyncViewFragment fragment) {
        super(fragment);
    }

    @Override
    public final EpoxyModelBuilder setId(long id) {
        super.setId(id);
        return this;
    }

    @Override
    public final EpoxyModelBuilder setId(CharSequence charSequence) {
        super.setId(charSequence);
        return this;
    }

    @Override
    public final EpoxyModelBuilder setId(Number... numberArr) {
        super.setId(numberArr);
        return this;
    }


    /**
     * title may be null. Equals and hashCode treat a null title as a value of its own.
     */
    public final SyncHeadLineEpoxyModel setTitle(String title) {
        assertNotAdded();
        // Assigned to the field directly, not through a super setter.
        this.title = title;
        return this;
    }

    public final SyncHeadLineEpoxyModel withId(CharSequence charSequence) {
        super.setId(charSequence);
        return this;
    }

    @Override
    public final void bindModel(RecyclerHolder recyclerHolder) {
        // The holder must be this model's Holder type, or the cast fails.
        super.bindModelFor((Holder) recyclerHolder);
    }

    @Override
    public final void bindModelFor(Holder holder) {
        super.bindModelFor(holder);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // onControllerAdded runs only after super.addTo has added the model.
        super.addTo(epoxyController);
        onControllerAdded(epoxyController);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_more_sub_header;
    }

    @Override
    public final void bind(Object holder, int position) {
        // Only checks that the model did not change during the bind. The view is filled by
        // bindModelFor.
        assertStateNotChanged("The model was changed during the bind call.", position);
    }

    @Override
    public final void validateBind(EpoxyModelValidator epoxyModelValidator, Object target, int position) {
        assertStateNotChanged("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            z = true;
        } else if (other instanceof SyncHeadLineEpoxyModel && super.equals(other)) {
            SyncHeadLineEpoxyModel otherModel = (SyncHeadLineEpoxyModel) other;
            if ((titleAttribute == null) != (otherModel.titleAttribute == null)) {
                z = false;
            } else if ((subTitleAttribute == null) != (otherModel.subTitleAttribute == null)) {
                z = false;
            } else if ((leftIconAttribute == null) != (otherModel.leftIconAttribute == null)) {
                z = false;
            } else if ((statusAttribute == null) != (otherModel.statusAttribute == null)) {
                z = false;
            } else if (!(this.title != null ? this.title.equals(otherModel.title) : otherModel.title == null)) {
                z = false;
            }
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Follows equals: the four presence flags, then the title, where a null title adds 0.
        int result = (((((((super.hashCode() * 31) + (this.titleAttribute != null ? 1 : 0)) * 31) + (this.subTitleAttribute != null ? 1 : 0)) * 31) + (this.leftIconAttribute != null ? 1 : 0)) * 31) + (this.statusAttribute != null ? 1 : 0);
        return (result * 31) + (this.title != null ? this.title.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "SyncHeadLineEpoxyModel_{title=" + this.title + "}" + super.toString();
    }
}
