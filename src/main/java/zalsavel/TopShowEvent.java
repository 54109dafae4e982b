package zalsavel;

import com.facebook.react.uimanager.events.RCTEventEmitter;

public final class TopShowEvent extends ReactViewEvent<TopShowEvent> {
    public TopShowEvent(int viewTag) {
        super(viewTag);
    }

    @Override
    public final String getEventName() {
        // Must match the name passed to receiveEvent in emit; the event carries no payload (null).
        return "topShow";
    }

    @Override
    public final void emit(RCTEventEmitter emitter) {
        emitter.receiveEvent(getViewTag(), "topShow", null);
    }
}
