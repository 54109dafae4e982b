/*
 * Base for the section spacer: bind only rejects a null holder, so the inflated layout gets no
 * data, and SpaceBetweenSectionHolder adds nothing to BaseViewHolder.
 */
package zalsavel;

import com.airbnb.epoxy.EpoxyModelWithHolder;

import kotlin.jvm.internal.Intrinsics;

public abstract class SpaceBetweenSectionBaseModel extends EpoxyModelWithHolder<SpaceBetweenSectionBaseModel.SpaceBetweenSectionHolder> {
    @Override
    public final void bind(SpaceBetweenSectionHolder recyclerHolder) {
        Intrinsics.checkParameterIsNotNull(recyclerHolder, "holder");
    }

    public static final class SpaceBetweenSectionHolder extends BaseViewHolder {
    }
}
