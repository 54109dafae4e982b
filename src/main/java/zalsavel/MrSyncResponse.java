package zalsavel;

import java.util.List;

/**
 * What the cloud answered when asked for source 71 titles' reading histories. UPDATED carries the
 * histories it holds (statuses), one per title it has; a title it has none of is not in them.
 */
public abstract class MrSyncResponse {
    MrSyncResponse() {
    }

    public static final class UPDATED extends MrSyncResponse {
        public final List<AppSyncRecentResponse> statuses;

        public UPDATED(List<AppSyncRecentResponse> statuses) {
            this.statuses = statuses;
        }
    }
}
