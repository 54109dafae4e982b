package zalsavel;

public final class EmptyWidget extends Widget<EmptyModel> {
    
    /**
     * Nothing to reset, because this widget keeps no state.
     */
    @Override
    public final void recycle() {
        
    }
    
    @Override
    public final void bindModel(EmptyModel model) {
        ceF.ˋ(model, "model");
    }
}
