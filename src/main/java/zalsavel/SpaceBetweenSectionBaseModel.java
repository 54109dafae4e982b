package zalsavel;

import kotlin.jvm.internal.Intrinsics;

public abstract class SpaceBetweenSectionBaseModel extends ItemBinder {
    @Override
    public final void bindHolderData(Object obj) {
        // Binding only checks the holder, because this layout has no data to set.
        Intrinsics.checkParameterIsNotNull((SpaceBetweenSectionHolder) obj, "holder");
    }

    @Override
    public final void bindHolderData(RecyclerHolder recyclerHolder) {
        Intrinsics.checkParameterIsNotNull((SpaceBetweenSectionHolder) recyclerHolder, "holder");
    }

    public static final class SpaceBetweenSectionHolder extends BaseViewHolder {
    }
}
