package zalsavel;

import kotlin.jvm.internal.Intrinsics;

abstract public class BlockAdapter extends ItemBinder {
    public static final class BlockViewHolder extends BaseViewHolder {
    }


    /**
     * Both hooks only cast and null-check; a holder that is not a BlockViewHolder throws
     * ClassCastException.
     */
    @Override
    public final void callBind(Object viewHolder) {
        Intrinsics.checkParameterIsNotNull((BlockViewHolder) viewHolder, "holder");
    }

    @Override
    public final void bind(RecyclerHolder holder) {
        Intrinsics.checkParameterIsNotNull((BlockViewHolder) holder, "holder");
    }
}
