package zalsavel;

import io.reactivex.processors.BehaviorProcessor;

/**
 * The purchase bus, which keeps its latest event for new subscribers, and its empty event (posted
 * when a purchase has been dealt with; never a purchase).
 */
public final class PurchaseEventConstants {
    private static final Object EMPTY_EVENT = new Object();
    private static final BehaviorProcessor<Object> BUS = BehaviorProcessor.create();

    private PurchaseEventConstants() {
    }

    public static Object getEmptyEvent() {
        return EMPTY_EVENT;
    }

    public static BehaviorProcessor<Object> getBus() {
        return BUS;
    }
}
