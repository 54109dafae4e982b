package zalsavel;

import ch.qos.logback.classic.ClassicConstants;
import ch.qos.logback.classic.PatternLayout;
import ch.qos.logback.classic.boolex.OnErrorEvaluator;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Layout;
import ch.qos.logback.core.helpers.CyclicBuffer;
import ch.qos.logback.core.net.SMTPAppenderBase;
import org.slf4j.Marker;

public class ErrorAppender extends SMTPAppenderBase<ILoggingEvent> {

  private boolean callerDataEnabled = false;

  @Override
  public final void fillBuffer(CyclicBuffer<ILoggingEvent> eventRingBuffer,
                               StringBuffer buffer) {
    // The count is read once, so exactly that many events are drained even though the length
    // shrinks inside the loop.
    int count = eventRingBuffer.length();
    for (int i = 0; i < count; i++) {
      // take the oldest buffered event out of the ring buffer
      ILoggingEvent event = eventRingBuffer.get();
      buffer.append(layout.doLayout(event));
    }
  }

  @Override
  public final void start() {
    // The evaluator named onError is built only once, before the base start.
    if (eventEvaluator == null) {
      OnErrorEvaluator builder = new OnErrorEvaluator();
      builder.setContext(getContext());
      builder.setName("onError");
      builder.start();
      eventEvaluator = builder;
    }
    super.start();
  }

  @Override
  public final Layout<ILoggingEvent> makeSubjectLayout(String pattern) {
    // A null pattern falls back to "%logger{20} - %m".
    String layoutPattern = pattern == null ? "%logger{20} - %m" : pattern;
    PatternLayout layout = new PatternLayout();
    layout.setContext(getContext());
    layout.setPattern(layoutPattern);
    layout.setPostCompileProcessor(null);
    layout.start();
    return layout;
  }

  /**
   * Layout for each recipient address pattern; exception output is left out of addresses.
   */
  @Override
  protected final PatternLayout makeNewToPatternLayout(String toPattern) {
    PatternLayout layout = new PatternLayout();
    layout.setPattern(toPattern + "%nopex");
    return layout;
  }

  @Override
  public final void subAppend(CyclicBuffer<ILoggingEvent> eventRingBuffer,
                              ILoggingEvent iLoggingEvent) {
    ILoggingEvent event = iLoggingEvent;

    if (callerDataEnabled) {
      event.getCallerData();
    }
    // Events are only formatted later in fillBuffer, so they are prepared before buffering.
    event.prepareForDeferredProcessing();
    eventRingBuffer.add(event);
  }

  @Override
  public final boolean eventMarksEndOfLife(ILoggingEvent event) {
    Marker marker = event.getMarker();
    // Only events whose marker contains FINALIZE_SESSION end the buffer; unmarked events do not.
    return marker == null ? false : marker.contains(ClassicConstants.FINALIZE_SESSION_MARKER);
  }
}
