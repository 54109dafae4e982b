package zalsavel;

import java.util.List;

/**
 * What the cloud answered when asked for other sources' titles' reading histories. UPDATED
 * carries the histories it holds (statuses), one per title it has; a title it has none of is not
 * in them.
 */
public abstract class SourceSyncResponse {
    SourceSyncResponse() {
    }

    public static final class UPDATED extends SourceSyncResponse {
        public final List<AppSyncRecentResponse> statuses;

        public UPDATED(List<AppSyncRecentResponse> statuses) {
            this.statuses = statuses;
        }
    }
}
