package zalsavel;

import com.zalsavel.mangarock.android.service.subscription.model.PromotionLocation;

/**
 * Whether a promotion prompt is shown at a place of the app. The running promotion (its coupon,
 * period and prompt places) is known to the subscription part, which registers itself here when it
 * starts; until then no prompt is shown.
 */
public final class PromotionManager {
    public static final PromotionManager INSTANCE = new PromotionManager();

    /** The running promotion. */
    public interface Prompts {
        boolean shouldShowPrompt(PromotionLocation location);
    }

    private volatile Prompts prompts;

    private PromotionManager() {
    }

    public void setPrompts(Prompts prompts) {
        this.prompts = prompts;
    }

    public boolean shouldShow(PromotionLocation location) {
        Prompts current = prompts;
        return current != null && current.shouldShowPrompt(location);
    }
}
