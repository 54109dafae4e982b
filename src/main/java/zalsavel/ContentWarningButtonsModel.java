/*
 * Concrete Epoxy model for the content-warning button pair, drawn with the
 * item_info_content_warning_buttons layout and bound by AbstractWarningButtonsModel. Its chainable
 * setters call onMutation and then forward to the parent, and setAdultMoreVisible is the route to
 * the verify-age button's visibility. The bind hooks check that state has not changed since the
 * model was added to a controller. equals and hashCode compare title and visibility by value and
 * every listener only by whether it is set.
 */
package zalsavel;

import android.view.View;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public final class ContentWarningButtonsModel extends AbstractWarningButtonsModel implements GeneratedModel
{

	/**
	 * Never assigned in this class, so all four stay null and count only as presence bits in
	 * equals and hashCode.
	 */
	private OnModelVisibilityChangedListener<ContentWarningButtonsModel, AbstractWarningButtonsModel.ButtonsHolder> viewOnWebAttribute;
	private OnModelVisibilityStateChangedListener<ContentWarningButtonsModel, AbstractWarningButtonsModel.ButtonsHolder> titleAttribute;
	private OnModelUnboundListener<ContentWarningButtonsModel, AbstractWarningButtonsModel.ButtonsHolder> adultMoreAttribute;
	private OnModelBoundListener<ContentWarningButtonsModel, AbstractWarningButtonsModel.ButtonsHolder> verifyAgeAttribute;

	public final ContentWarningButtonsModel setVerifyAgeClickListener2(View.OnClickListener onClickListener) {
		// onMutation runs first so a change after the model joins a controller is flagged before
		// the listener is written.
		onMutation();
		super.setVerifyAgeClickListener(onClickListener);
		return this;
	}

	public final ContentWarningButtonsModel setViewOnWebClickListener2(View.OnClickListener onClickListener) {
		onMutation();
		super.setViewOnWebClickListener(onClickListener);
		return this;
	}

	public final ContentWarningButtonsModel setTitle2(String title) {
		onMutation();
		super.setTitle(title);
		return this;
	}

	public final ContentWarningButtonsModel setAdultMoreVisible(boolean adultMoreVisible) {
		onMutation();
		// Writes the verify-age visibility flag; false makes bindHolder set that button to GONE.
		super.setVerifyAgeVisible(adultMoreVisible);
		return this;
	}

	/**
	 * Fails if the model's state changed during the bind call.
	 */
	@Override
	public final void handlePostBind(Object object, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
	}

	@Override
	public final void handlePreBind(EpoxyViewHolder diff, Object object, int position) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
	}

	@Override
	public final AbstractWarningButtonsModel.ButtonsHolder createNewHolder() {
		// A fresh holder has no item view yet; its buttons are found only when first read during
		// bind.
		return new AbstractWarningButtonsModel.ButtonsHolder();
	}

	@Override
	public final void unbind(AbstractWarningButtonsModel.ButtonsHolder object) {
		super.unbind(object);
	}

	@Override
	public final int getDefaultLayout() {
		return com.zalsavel.mangarock.android.app.R.layout.item_info_content_warning_buttons;
	}

	@Override
	public final void addTo(EpoxyController holder) {
		super.addTo(holder);
		// Records the model's state after it joins the controller so the bind hooks have something
		// to compare against.
		addWithDebugValidation(holder);
	}

	@Override
	public final EpoxyModel id(long id) {
		super.id(id);
		return this;
	}

	@Override
	public final EpoxyModel id(Number... numbers) {
		super.id(numbers);
		return this;
	}

	@Override
	public final ContentWarningButtonsModel id(CharSequence id) {
		super.id(id);
		return this;
	}

	public final ContentWarningButtonsModel setIdText(CharSequence id) {
		super.id(id);
		return this;
	}

	@Override
	public final String toString() {
		// The title is labelled textViewOnWeb because it is the text shown on the view-on-web
		// button.
		return "ContentWarningEpoxyHolder_{textViewOnWeb=" + this.getTitle() + ", adultMoreVisible=" + isVerifyAgeVisible() + "}" + super.toString();
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof ContentWarningButtonsModel)) return false;
		if (!super.equals(o)) return false;
		ContentWarningButtonsModel that = (ContentWarningButtonsModel) o;
		if ((verifyAgeAttribute == null) != (that.verifyAgeAttribute == null)) return false;
		if ((adultMoreAttribute == null) != (that.adultMoreAttribute == null)) return false;
		if ((titleAttribute == null) != (that.titleAttribute == null)) return false;
		if ((viewOnWebAttribute == null) != (that.viewOnWebAttribute == null)) return false;
		// Listeners count only by presence: two models differing only in which non-null listener
		// they hold are equal, so a listener swap alone leaves equality and hash unchanged.
		if ((getVerifyAgeClickListener() == null) != (that.getVerifyAgeClickListener() == null)) return false;
		if ((getViewOnWebClickListener() == null) != (that.getViewOnWebClickListener() == null)) return false;
		if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) return false;
		// The visibility flag is compared by value, so toggling it makes the models unequal.
		if (isVerifyAgeVisible() != that.isVerifyAgeVisible()) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (verifyAgeAttribute != null ? 1 : 0);
		result = 31 * result + (adultMoreAttribute != null ? 1 : 0);
		result = 31 * result + (titleAttribute != null ? 1 : 0);
		result = 31 * result + (viewOnWebAttribute != null ? 1 : 0);
		result = 31 * result + (getVerifyAgeClickListener() != null ? 1 : 0);
		result = 31 * result + (getViewOnWebClickListener() != null ? 1 : 0);
		result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
		// true adds 1 and false adds 0, in line with the equals check on the same flag.
		result = 31 * result + (isVerifyAgeVisible() ? 1 : 0);
		return result;
	}
}
