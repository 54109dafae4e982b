package zalsavel;

/**
 * Carries the ads source that ReadingBreakWidget asks for a native ad.
 */
public final class HandlerModel extends Model {
    public HandlerModel(ViewerAdsSource handler) {
        ceF.ˋ(handler, "handler");
        
        this.handler = handler;
    }

    public final ViewerAdsSource handler;

}
