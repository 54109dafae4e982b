/*
 * An Epoxy model for a single button row using the item_info_common_button layout, built on
 * ViewAllEpoxyModel. Its chainable setters record a mutation before writing the button's text or
 * click listener through the parent, and the pre- and post-bind hooks check that nothing changed
 * since the model was added to a controller. Equality and hashing compare the text by value but
 * the listener and the four listener-slot fields only by whether they are set, so a new listener
 * object alone does not make two models differ.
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

public final class ChapterCommonButtonModel extends ViewAllEpoxyModel implements GeneratedModel
{

	/**
	 * These four slots are never assigned in this class, so they stay null and matter only in
	 * equals and hashCode, where just their presence is compared.
	 */
	private OnModelVisibilityChangedListener<ChapterCommonButtonModel, ViewAllEpoxyModel.ViewAllHolder> onClickAttribute;
	private OnModelVisibilityStateChangedListener<ChapterCommonButtonModel, ViewAllEpoxyModel.ViewAllHolder> titleAttribute;
	private OnModelBoundListener<ChapterCommonButtonModel, ViewAllEpoxyModel.ViewAllHolder> textAttribute;
	private OnModelUnboundListener<ChapterCommonButtonModel, ViewAllEpoxyModel.ViewAllHolder> secondaryAttribute;

	public final ChapterCommonButtonModel setTitle(String title) {
		// Called before the write so Epoxy can detect a change made after the model was added to a
		// controller.
		onMutation();
		super.setViewAllText(title);
		return this;
	}

	public final ChapterCommonButtonModel setOnClickListener2(View.OnClickListener onClickListener) {
		onMutation();
		super.setClickListener(onClickListener);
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
	public final ViewAllEpoxyModel.ViewAllHolder createNewHolder() {
		return new ViewAllEpoxyModel.ViewAllHolder();
	}

	@Override
	public final void unbind(ViewAllEpoxyModel.ViewAllHolder object) {
		super.unbind(object);
	}

	@Override
	public final int getDefaultLayout() {
		return com.zalsavel.mangarock.android.app.R.layout.item_info_common_button;
	}

	@Override
	public final void addTo(EpoxyController holder) {
		super.addTo(holder);
		// Runs after super.addTo, once the model belongs to the controller, to record the state
		// that handlePreBind and handlePostBind later compare against.
		addWithDebugValidation(holder);
	}

	@Override
	public final EpoxyModel id(long id) {
		// Returns this for chaining, but the declared type is EpoxyModel, so callers who need this
		// class's setters after setting an id use setIdNumbers or setIdText.
		super.id(id);
		return this;
	}

	@Override
	public final EpoxyModel id(Number... numbers) {
		super.id(numbers);
		return this;
	}

	/**
	 * Varargs form of id, for chained calls.
	 */
	public final ChapterCommonButtonModel setIdNumbers(Number... numbers) {
		super.id(numbers);
		return this;
	}

	@Override
	public final EpoxyModel id(CharSequence id) {
		super.id(id);
		return this;
	}

	public final ChapterCommonButtonModel setIdText(CharSequence id) {
		super.id(id);
		return this;
	}

	@Override
	public final String toString() {
		return "ChapterCommonButtonEpoxyHolder_{title=" + this.getViewAllText() + "}" + super.toString();
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof ChapterCommonButtonModel)) return false;
		if (!super.equals(o)) return false;
		ChapterCommonButtonModel that = (ChapterCommonButtonModel) o;
		if ((textAttribute == null) != (that.textAttribute == null)) return false;
		if ((secondaryAttribute == null) != (that.secondaryAttribute == null)) return false;
		if ((titleAttribute == null) != (that.titleAttribute == null)) return false;
		if ((onClickAttribute == null) != (that.onClickAttribute == null)) return false;
		// The text is the only field compared by value; two models with equal text strings but
		// different click listener objects are still equal.
		if (getViewAllText() != null ? !getViewAllText().equals(that.getViewAllText()) : that.getViewAllText() != null) return false;
		if ((getClickListener() == null) != (that.getClickListener() == null)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		int result = super.hashCode();
		// Each listener slot contributes only 0 or 1, matching equals, which compares listeners by
		// presence alone; the text contributes its own hash code.
		result = 31 * result + (textAttribute != null ? 1 : 0);
		result = 31 * result + (secondaryAttribute != null ? 1 : 0);
		result = 31 * result + (titleAttribute != null ? 1 : 0);
		result = 31 * result + (onClickAttribute != null ? 1 : 0);
		result = 31 * result + (getViewAllText() != null ? getViewAllText().hashCode() : 0);
		result = 31 * result + (getClickListener() != null ? 1 : 0);
		return result;
	}
}
