package zalsavel;

import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public final class TopShowEvent extends Event<TopShowEvent> {
    public TopShowEvent(int viewTag) {
        super(viewTag);
    }

    @Override
    public final String getEventName() {
        // Must match the name passed to receiveEvent in dispatch; the event carries no payload (null).
        return "topShow";
    }

    @Override
    public final void dispatch(RCTEventEmitter emitter) {
        emitter.receiveEvent(getViewTag(), "topShow", null);
    }
}
