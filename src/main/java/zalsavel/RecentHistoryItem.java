package zalsavel;

/**
 * Recent-history list row holding chapter, page, oid and time-ago data. getText exposes two of
 * these fields to the row's text slots.
 */
public final class RecentHistoryItem extends RecyclerItem {
    public String oid;
    public String chapName;
    public int currentPage;
    public boolean flagged;
    public String timeAgoText;
    public int chapId;

    @Override
    public final String getText(int field) {
        String value = null;
        switch (field) {
            case 1:
                value = this.chapName;
                break;
            case 2:
                value = this.timeAgoText;
                break;
        }
        return value;
    }

}
