package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.sync.SyncViewFragment;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Epoxy model for one row on the sync screen. Its setters are only allowed before the model is
 * added to a controller.
 */
public final class SyncDataItemEpoxyModel
        extends SyncItemPresenter
        implements GeneratedModel {

    private StringAttribute<SyncDataItemEpoxyModel, BaseHolderModel.Holder> titleAttribute;

    private ResourceAttribute<SyncDataItemEpoxyModel, BaseHolderModel.Holder> subTitleAttribute;

    private ObjectAttribute<SyncDataItemEpoxyModel, BaseHolderModel.Holder> leftIconAttribute;

    private StatusAttribute<SyncDataItemEpoxyModel, BaseHolderModel.Holder> statusAttribute;

    public SyncDataItemEpoxyModel(SyncViewFragment fragment) {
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
        super.bindModelFor((BaseHolderModel.Holder) recyclerHolder);
    }

    @Override
    public final void bindModelFor(BaseHolderModel.Holder holder) {
        super.bindModelFor(holder);
    }

    public final SyncDataItemEpoxyModel setLeftIcon(int iconRes) {
        // Changes are rejected once the model is added, so equals and hashCode stay stable while
        // the controller holds it.
        assertNotAdded();
        super.setIconRes(iconRes);
        return this;
    }

    public final SyncDataItemEpoxyModel setTitle(int titleRes) {
        assertNotAdded();
        super.setTitleRes(titleRes);
        return this;
    }

    public final SyncDataItemEpoxyModel setSubTitle(String subTitle) {
        assertNotAdded();
        super.setSubTitleText(subTitle);
        return this;
    }

    public final SyncDataItemEpoxyModel setStatus(SyncStatus syncState) {
        assertNotAdded();
        super.setSyncState(syncState);
        return this;
    }

    public final SyncDataItemEpoxyModel setOnClickListener(View.OnClickListener clickListener) {
        assertNotAdded();
        super.setClickListener(clickListener);
        return this;
    }

    public final SyncDataItemEpoxyModel setRightClickable(boolean selected) {
        assertNotAdded();
        super.setSelected(selected);
        return this;
    }

    /**
     * Unlike the overridden setId, this returns the concrete type, so a chain can go on with the
     * row setters.
     */
    public final SyncDataItemEpoxyModel withId(CharSequence charSequence) {
        super.setId(charSequence);
        return this;
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // onControllerAdded runs after super.addTo, so the model is already in the controller when
        // it is called.
        onControllerAdded(epoxyController);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_sync_data;
    }

    @Override
    public final void bind(Object holder, int position) {
        // This only checks that the model did not change during the bind. The view is filled in
        // bindModelFor.
        assertStateNotChanged("The model was changed during the bind call.", position);
    }

    @Override
    public final void validateBind(EpoxyModelValidator epoxyModelValidator, Object target, int position) {
        assertStateNotChanged("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The four attributes are compared only by whether they are present. The click listener is
     * also compared only by presence, so swapping one listener for another is not a change.
     */
    @Override
    public final boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            z = true;
        } else if (other instanceof SyncDataItemEpoxyModel && super.equals(other)) {
            SyncDataItemEpoxyModel otherModel = (SyncDataItemEpoxyModel) other;
            if ((titleAttribute == null) != (otherModel.titleAttribute == null)) {
                z = false;
            } else if ((subTitleAttribute == null) != (otherModel.subTitleAttribute == null)) {
                z = false;
            } else if ((leftIconAttribute == null) != (otherModel.leftIconAttribute == null)) {
                z = false;
            } else if ((statusAttribute == null) != (otherModel.statusAttribute == null)) {
                z = false;
            } else if (getIconRes() != otherModel.getIconRes()) {
                z = false;
            } else if (getTitleRes() != otherModel.getTitleRes()) {
                z = false;
            } else if (getSubTitle() != null ? getSubTitle().equals(otherModel.getSubTitle()) : otherModel.getSubTitle() == null) {
                z = true;
            } else {
                z = false;
            }
            // These checks run even after a mismatch above. They can only set z to false and never
            // back to true.
            if (!(getSyncState() != null ? getSyncState().equals(otherModel.getSyncState()) : otherModel.getSyncState() == null)) {
                z = false;
            } else if ((getClickListener() == null) != (otherModel.getClickListener() == null)) {
                z = false;
            } else if (isSelected() != otherModel.isSelected()) {
                z = false;
            }
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Combines the same fields as equals with a multiplier of 31. Each present attribute adds
        // 1 at its step, so equal models get equal hashes.
        int result = ((((((((super.hashCode() * 31) + (this.titleAttribute != null ? 1 : 0)) * 31) + (this.subTitleAttribute != null ? 1 : 0)) * 31) + (this.leftIconAttribute != null ? 1 : 0)) * 31) + (this.statusAttribute != null ? 1 : 0)) * 31;
        int iconRes = getIconRes();
        int titleRes = getTitleRes();
        int withIcon = (result + iconRes) * 31;
        int withTexts = ((((withIcon + titleRes) * 31) + (getSubTitle() != null ? getSubTitle().hashCode() : 0)) * 31) + (getSyncState() != null ? getSyncState().hashCode() : 0);
        // The listener counts as 1 or 0, matching equals. A selected row adds 1 at the last step.
        return ((getClickListener() != null ? 1 : 0) + (withTexts * 31)) * 31 + (!isSelected() ? 0 : 1);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder().append("SyncDataItemEpoxyModel_{");
        int iconRes = getIconRes();
        StringBuilder sb2 = sb.append("leftIcon=").append(iconRes);
        int titleRes = getTitleRes();
        StringBuilder sb3 = sb2.append(", title=").append(titleRes);
        String subTitle = getSubTitle();
        SyncStatus status = getSyncState();
        boolean selected = isSelected();
        // The attributes and the click listener are left out of this text.
        return (sb3.append(", subTitle=").append(subTitle).append(", status=").append(status)
                .append(", rightClickable=").append(selected).append("}").append(super.toString()).toString());
    }
}
