package zalsavel;

import java.util.ArrayList;
import java.util.List;

/**
 * One reading history as the cloud keeps it: the title (oid, its source in favoriteType), when
 * it was read last (lastRead), where (lastReadChapterOID, lastReadPage), the chapters read
 * (readChapters, JSON of chapter oid to time) and whether it shows in the recents.
 */
public class AppSyncRecentResponse extends SyncItem {
    public static final Factory instance = new Factory();

    public final String lastRead;
    public final String lastReadChapterOID;
    public final Integer lastReadPage;
    public final String readChapters;
    public final Integer showInRecent;

    public AppSyncRecentResponse(String oid, Integer msid, String updatedAt, String lastRead, String lastReadChapterOID,
                                 Integer lastReadPage, String readChapters, Integer showInRecent) {
        super(oid, msid, updatedAt, null, null);
        this.lastRead = lastRead;
        this.lastReadChapterOID = lastReadChapterOID;
        this.lastReadPage = lastReadPage;
        this.readChapters = readChapters;
        this.showInRecent = showInRecent;
    }

    /**
     * The oids of the titles whose reading histories the cloud gave back.
     */
    public static List<String> getSuccessOids(List<? extends SyncItem> statuses) {
        List<String> oids = new ArrayList<>();
        for (SyncItem status : statuses) {
            if (status.oid != null) {
                oids.add(status.oid);
            }
        }
        return oids;
    }

    public static final class Factory {
        Factory() {
        }

        /**
         * The records of the reading-history list queries, in the order given; null gives an
         * empty list.
         */
        public List<AppSyncRecentResponse> toRecentMangas(List<?> items) {
            List<AppSyncRecentResponse> result = new ArrayList<>();
            if (items == null) {
                return result;
            }
            for (Object item : items) {
                if (item instanceof ListUserReadingHistoryByUpdatedTimeQuery.Item) {
                    ListUserReadingHistoryByUpdatedTimeQuery.Item it = (ListUserReadingHistoryByUpdatedTimeQuery.Item) item;
                    result.add(new AppSyncRecentResponse(it.oid, it.msid, it.updatedAt, it.lastRead, it.lastReadChapterOID,
                            it.lastReadPage, it.readChapters, it.showInRecent));
                } else if (item instanceof ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery.Item) {
                    ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery.Item it = (ListOtherSourceUserReadingHistoryByUpdatedTimeRevisedQuery.Item) item;
                    result.add(new AppSyncRecentResponse(it.oid, it.msid, it.updatedAt, it.lastRead, it.lastReadChapterOID,
                            it.lastReadPage, it.readChapters, it.showInRecent));
                }
            }
            return result;
        }
    }
}
