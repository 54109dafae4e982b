/*
 * Converts a logback event into a serializable snapshot before serialization, accepting null, live
 * events and ready snapshots.
 */
package zalsavel;

import java.io.Serializable;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.classic.spi.LoggingEvent;
import ch.qos.logback.classic.spi.LoggingEventVO;
import ch.qos.logback.core.spi.PreSerializationTransformer;

public final class FavoriteSnapshotMapper implements PreSerializationTransformer {
    @Override
    public final Serializable transform(Object o) {
        LoggingEventVO snapshot;
        // Throws ClassCastException for any object that is not an ILoggingEvent.
        ILoggingEvent event = (ILoggingEvent) o;
        if (event == null) {
            snapshot = null;
        } else if (event instanceof LoggingEvent) {
            // Live events are turned into a LoggingEventVO snapshot.
            snapshot = LoggingEventVO.build(event);
        } else if (event instanceof LoggingEventVO) {
            snapshot = (LoggingEventVO) event;
        } else {
            // Any other ILoggingEvent implementation is rejected, with its class named in the
            // message.
            throw new IllegalArgumentException(new StringBuilder("Unsupported type ").append(event.getClass().getName()).toString());
        }
        return snapshot;
    }
}
