package zalsavel;

import com.airbnb.epoxy.EpoxyModelWithHolder;

import kotlin.jvm.internal.Intrinsics;

abstract public class BlockAdapter extends EpoxyModelWithHolder<BlockAdapter.BlockViewHolder> {
    public static final class BlockViewHolder extends BaseViewHolder {
    }


    /**
     * Only null-checks the holder; the layout has no data to set.
     */
    @Override
    public final void bind(BlockViewHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
    }
}
