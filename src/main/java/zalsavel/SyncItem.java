package zalsavel;

/**
 * One favorite as the cloud keeps it: the title's object id, its source (favoriteType, 71 is the
 * app's own source), the time the record last changed on the server (date, an ISO date-time),
 * whether it was deleted (1) and the chapter list it carries (updatedChapters, JSON).
 */
public class SyncItem {
    public final String oid;
    public final Integer favoriteType;
    public final String date;
    public final Integer deleted;
    public final String updatedChapters;

    public SyncItem(String oid, Integer favoriteType, String date, Integer deleted, String updatedChapters) {
        this.oid = oid;
        this.favoriteType = favoriteType;
        this.date = date;
        this.deleted = deleted;
        this.updatedChapters = updatedChapters;
    }

    /**
     * Whether the server marked the favorite deleted.
     */
    public final boolean isDeleted() {
        return deleted != null && deleted.intValue() == 1;
    }
}
