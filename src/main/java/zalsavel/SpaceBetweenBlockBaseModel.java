package zalsavel;

import com.airbnb.epoxy.EpoxyModelWithHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * The spacer between blocks of the info screen (item_info_space_between_block). It has no data, so
 * binding sets nothing.
 */
public abstract class SpaceBetweenBlockBaseModel extends EpoxyModelWithHolder<SpaceBetweenBlockBaseModel.SpaceBetweenBlockHolder> {
    @Override
    public final void bind(SpaceBetweenBlockHolder recyclerHolder) {
        Intrinsics.checkParameterIsNotNull(recyclerHolder, "holder");
    }

    public static final class SpaceBetweenBlockHolder extends BaseViewHolder {
    }
}
