package zalsavel;

import com.zalsavel.mangarock.android.app.R;

/**
 * Epoxy model of the all-info section's stats row (MangaInfoStatsItem, bound through the layout's
 * RankItemBinding): the title's rank and how often it was read. A figure of 0 is left out.
 */
public final class StatsSection extends MangaInfoStatsItem {

    public final StatsSection idText(CharSequence id) {
        super.id(id);
        return this;
    }

    public final StatsSection ratingCount(int ratingCount) {
        onMutation();
        setRank(ratingCount);
        return this;
    }

    public final StatsSection viewCount(int viewCount) {
        onMutation();
        setReads((long) viewCount);
        return this;
    }

    @Override
    protected final int getDefaultLayout() {
        return R.layout.item_info_stats;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof StatsSection && super.equals(o)
                && java.util.Objects.equals(getRank(), ((StatsSection) o).getRank())
                && java.util.Objects.equals(getReads(), ((StatsSection) o).getReads());
    }

    @Override
    public final int hashCode() {
        return (super.hashCode() * 31 + java.util.Objects.hashCode(getRank())) * 31 + java.util.Objects.hashCode(getReads());
    }
}
