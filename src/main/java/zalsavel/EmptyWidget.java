/*
 * A widget for EmptyModel that does nothing on recycle and only rejects a null model when binding.
 */
package zalsavel;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyWidget extends Widget<EmptyModel> {
    
    @Override
    public final void recycle() {
        
    }
    
    @Override
    public final void bindModel(EmptyModel model) {
        Intrinsics.checkParameterIsNotNull(model, "model");
    }
}
