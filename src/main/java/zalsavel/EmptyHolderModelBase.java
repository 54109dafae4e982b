/*
 * Base for Epoxy models whose layout needs no binding: the holder looks up no views, and bind only
 * rejects a null holder.
 */
package zalsavel;

import com.airbnb.epoxy.EpoxyModelWithHolder;

import kotlin.jvm.internal.Intrinsics;

public abstract class EmptyHolderModelBase extends EpoxyModelWithHolder<EmptyHolderModelBase.EmptyHolder> {

	public static final class EmptyHolder extends BaseViewHolder {
	}

	@Override
	public final void bind(EmptyHolder holder) {
		Intrinsics.checkParameterIsNotNull(holder, "holder");
	}
}
