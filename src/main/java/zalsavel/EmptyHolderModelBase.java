package zalsavel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Item with no views to fill. Binding only checks the holder.
 */
public abstract class EmptyHolderModelBase extends ItemBinder {

	public static final class EmptyHolder extends BaseViewHolder {
	}

	/**
	 * The cast fails first if a holder of another type is passed.
	 */
	@Override
	public final void bind(Object view) {
		Intrinsics.checkParameterIsNotNull((EmptyHolder) view, "holder");
	}

	@Override
	public final void bind(RecyclerHolder holder) {
		Intrinsics.checkParameterIsNotNull((EmptyHolder) holder, "holder");
	}
}
