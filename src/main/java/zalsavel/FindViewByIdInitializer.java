/*
 * Finder used by LazyViewProperty: given a holder and a property handle, it looks up one view id
 * in the holder's item view and returns that view.
 */
package zalsavel;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class FindViewByIdInitializer extends Lambda implements ViewFinder {

	final int id;

	public FindViewByIdInitializer(int id) {
		// Passes 2, the number of arguments invoke takes.
		super(2);
		this.id = id;
	}

	@Override
	public final Object invoke(Object vh, Object prop) {
		BaseViewHolder holder = (BaseViewHolder) vh;
		KProperty prop1 = (KProperty) prop;
		Intrinsics.checkParameterIsNotNull(holder, "holder");
		Intrinsics.checkParameterIsNotNull(prop1, "prop");
		View itemView = holder.itemView;
		// An item view that was never set fails here with an uninitialized-property error, before
		// any lookup.
		if (itemView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("itemView");
		}

		View view = itemView.findViewById(this.id);
		if (view == null) {
			// A missing id fails at first read, with the property name in the message, instead of
			// handing null back to the caller.
			throw new IllegalStateException("View ID " + this.id + " for \'" + prop1.getName() + "\' not found.");
		} else {
			return view;
		}
	}
}
