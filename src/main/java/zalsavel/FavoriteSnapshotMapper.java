package zalsavel;

import java.io.Serializable;

/**
 * Turns a log event into a serializable snapshot.
 */
public final class FavoriteSnapshotMapper implements SnapshotConverter {
    @Override
    public final Serializable toSnapshot(Object o) {
        LogEventSnapshot snapshot;
        LogEvent event = (LogEvent) o;
        // A null event maps to a null snapshot instead of throwing.
        if (event == null) {
            snapshot = null;
        } else if (event instanceof RecordedLogEvent) {
            snapshot = new LogEventSnapshot();
            snapshot.id = event.getId();
            snapshot.name = event.getName();
            snapshot.type = event.getType();
            snapshot.category = event.getCategory();
            snapshot.tag = event.getTag();
            snapshot.message = event.getMessage();
            snapshot.source = event.getSource();
            snapshot.timestamp = event.getTimestamp();
            snapshot.sessionId = event.getSessionId();
            snapshot.payload = PayloadConverter.toSerializable(event.getPayload());
            // Detail is copied only when present; otherwise the snapshot field keeps its default.
            if (event.hasDetail()) {
                snapshot.detail = event.getDetail();
            }
        } else if (event instanceof LogEventSnapshot) {
            // An existing snapshot is returned as the same instance.
            snapshot = (LogEventSnapshot) event;
        } else {
            // Any other event type is rejected.
            throw new IllegalArgumentException(new StringBuilder("Unsupported type ").append(event.getClass().getName()).toString());
        }
        return snapshot;
    }
}
