package zalsavel;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.sync.SyncViewFragment;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Renew-membership row on the sync screen. It has no setters, so besides super.equals only the
 * presence of its four attributes can tell two models apart.
 */
public final class SyncRenewMembershipEpoxyModel
        extends SyncFailPresenter
        implements GeneratedModel {

    private StringAttribute<SyncRenewMembershipEpoxyModel, Holder>
            subTitleAttribute;

    private ObjectAttribute<SyncRenewMembershipEpoxyModel, Holder>
        titleAttribute;

    private ResourceAttribute<SyncRenewMembershipEpoxyModel, Holder>
        leftIconAttribute;

    private StatusAttribute<SyncRenewMembershipEpoxyModel, Holder>
        statusAttribute;

    public SyncRenewMembershipEpoxyModel(SyncViewFragment fragment){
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

    public final SyncRenewMembershipEpoxyModel withId(CharSequence charSequence) {
        super.setId(charSequence);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_more_renew_membership;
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
        } else if (other instanceof SyncRenewMembershipEpoxyModel && super.equals(other)) {
            SyncRenewMembershipEpoxyModel otherModel = (SyncRenewMembershipEpoxyModel) other;
            // Checks subTitle, leftIcon, title, then status, the same order hashCode uses.
            if ((subTitleAttribute == null) != (otherModel.subTitleAttribute == null)) {
                z = false;
            } else if ((leftIconAttribute == null) != (otherModel.leftIconAttribute == null)) {
                z = false;
            } else if ((titleAttribute == null) != (otherModel.titleAttribute == null)) {
                z = false;
            } else if ((statusAttribute == null) != (otherModel.statusAttribute == null)) {
                z = false;
            }
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Each present attribute adds 1 at its step. This matches equals, so equal models hash
        // equally.
        return (((((((super.hashCode() * 31) + (this.subTitleAttribute != null ? 1 : 0)) * 31) + (this.leftIconAttribute != null ? 1 : 0)) * 31) + (this.titleAttribute != null ? 1 : 0)) * 31) + (this.statusAttribute != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        // The prefix is SyncFailInitialEpoxyModel_, not this class's name, so log output shows it
        // under that name.
        return "SyncFailInitialEpoxyModel_{}" + super.toString();
    }


}
