package zalsavel;

public class ErrorAppender extends AppenderBase {

  private boolean callerDataEnabled = false;

  @Override
  public final void appendBuffered(EventRingBuffer eventRingBuffer,
                                   StringBuffer buffer) {
    // The count is read once, so exactly that many events are drained even though size shrinks
    // inside the loop.
    int count = eventRingBuffer.size;
    for (int i = 0; i < count; i++) {
      // take the oldest buffered event out of the ring buffer
      Object o;
      if (eventRingBuffer.size > 0) {
        eventRingBuffer.size--;
        o = eventRingBuffer.elements[eventRingBuffer.head];
        // Clearing the slot drops the reference so the drained event can be collected.
        eventRingBuffer.elements[eventRingBuffer.head] = null;
        // Head wraps at maxSize; e.g. with maxSize 4, head 3 moves to 0.
        if (++eventRingBuffer.head == eventRingBuffer.maxSize) {
          eventRingBuffer.head = 0;
        }
      } else {
        o = null;
      }
      LogEvent event = (LogEvent) o;
      buffer.append(converter.convert(event));
    }
  }

  @Override
  public final void start() {
    // The inner appender named onError is built only once, before the base start.
    if (appender == null) {
      Builder builder = new Builder();
      builder.setContext(getContext());
      if (builder.name != null) {
        throw new IllegalStateException("name has been already set");
      }
      builder.name = "onError";
      builder.start();
      appender = builder;
    }
    super.start();
  }

  @Override
  public final Layout<LogEvent> buildLayout(String pattern) {
    // A null pattern falls back to "%logger{20} - %m".
    String layoutPattern = pattern == null ? "%logger{20} - %m" : pattern;
    PatternLayout layout = new PatternLayout();
    layout.setContext(getContext());
    layout.pattern = layoutPattern;
    layout.setConfiguration((Configuration) null);
    layout.start();
    return layout;
  }

  @Override
  public final void writeEvent(EventRingBuffer eventRingBuffer,
                               Object iLoggingEvent) {
    LogEvent event = (LogEvent) iLoggingEvent;

    if (callerDataEnabled) {
      event.getCallerData();
    }
    // Events are only formatted later in appendBuffered, so they are prepared before buffering.
    event.prepareForDeferredProcessing();
    eventRingBuffer.add(event);
  }

  @Override
  public final boolean filterEvent(Object event) {
    Marker marker = ((LogEvent) event).getMarker();
    // Only events whose marker contains ERROR pass; unmarked events are rejected.
    return marker == null ? false : marker.contains(MarkerConstants.ERROR);
  }
}
