/*
 * Holds the state for a two-button warning row in an Epoxy list and copies it onto the views when
 * the model is bound. Callers set the title, the verify-age visibility and two click listeners,
 * and bind hands the holder to bindHolder, which reads both buttons through the holder's lazy view
 * properties and applies the text, visibility and listeners. The holder looks each button up by id
 * on first read, so the item view must already be attached to the holder by then.
 */
package zalsavel;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.app.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class AbstractWarningButtonsModel extends EpoxyModelWithHolder<AbstractWarningButtonsModel.ButtonsHolder> {

	private View.OnClickListener verifyAgeClickListener;
	private View.OnClickListener viewOnWebClickListener;
	/**
	 * Starts empty rather than null, and setTitle rejects null, so bindHolder always has a string
	 * to put on the view-on-web button.
	 */
	private String title = "";
	/**
	 * Defaults to true, so the verify-age button shows unless a caller turns it off.
	 */
	private boolean verifyAgeVisible = true;

	public final View.OnClickListener getVerifyAgeClickListener() {
		return this.verifyAgeClickListener;
	}

	public final void setVerifyAgeClickListener(View.OnClickListener listener) {
		this.verifyAgeClickListener = listener;
	}

	public final View.OnClickListener getViewOnWebClickListener() {
		return this.viewOnWebClickListener;
	}

	public final void setViewOnWebClickListener(View.OnClickListener listener) {
		this.viewOnWebClickListener = listener;
	}

	public final void setTitle(String title) {
		// Throws on null, which keeps the guarantee of the empty-string default that title is
		// never null.
		Intrinsics.checkParameterIsNotNull(title, "<set-?>");
		this.title = title;
	}

	public final String getTitle() {
		return this.title;
	}

	public final void setVerifyAgeVisible(boolean visible) {
		this.verifyAgeVisible = visible;
	}

	public final boolean isVerifyAgeVisible() {
		return this.verifyAgeVisible;
	}

	/**
	 * Index 0 of delegatedProperties is btnViewOnWeb and index 1 is btnVerifyAge, and each lookup
	 * here depends on that order. A hidden verify-age button is gone, so it takes no space.
	 */
	private void bindHolder(ButtonsHolder holder) {
		Intrinsics.checkParameterIsNotNull(holder, "holder");
		((TextView) holder.btnViewOnWeb.getValue(holder, ButtonsHolder.delegatedProperties[0])).setText((CharSequence) this.title);
		((TextView) holder.btnVerifyAge.getValue(holder, ButtonsHolder.delegatedProperties[1])).setVisibility(this.verifyAgeVisible ? View.VISIBLE : View.GONE);
		((TextView) holder.btnViewOnWeb.getValue(holder, ButtonsHolder.delegatedProperties[0])).setOnClickListener(this.viewOnWebClickListener);
		((TextView) holder.btnVerifyAge.getValue(holder, ButtonsHolder.delegatedProperties[1])).setOnClickListener(this.verifyAgeClickListener);
	}

	public static final class ButtonsHolder extends BaseViewHolder {

		/**
		 * Property handles passed to each lazy getValue; a handle's name is what appears in the
		 * not-found message from FindViewByIdInitializer.
		 */
		static final KProperty[] delegatedProperties = new KProperty[]{
				(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ButtonsHolder.class), "btnViewOnWeb", "getBtnViewOnWeb()Landroid/widget/TextView;")),
				(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ButtonsHolder.class), "btnVerifyAge", "getBtnVerifyAge()Landroid/widget/TextView;"))};
		final ReadOnlyProperty btnViewOnWeb;
		final ReadOnlyProperty btnVerifyAge;

		public ButtonsHolder() {
			// Neither view is looked up here; each search waits until its property is first read,
			// after the item view has been attached.
			this.btnViewOnWeb = (ReadOnlyProperty) (new BaseViewHolder.LazyViewProperty((ViewFinder) (new FindViewByIdInitializer(R.id.action_view_web))));
			this.btnVerifyAge = (ReadOnlyProperty) (new BaseViewHolder.LazyViewProperty((ViewFinder) (new FindViewByIdInitializer(R.id.action_verify_age))));
		}

	}

	@Override
	public final void bind(ButtonsHolder holder) {
		this.bindHolder(holder);
	}
}
