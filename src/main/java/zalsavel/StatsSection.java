package zalsavel;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.app.R;

import java.text.DecimalFormat;

/**
 * The stats row of the all-info section: the title's rank and how often it was read. A figure of
 * 0 is left out.
 */
public final class StatsSection extends EpoxyModelWithHolder<StatsSection.Holder> {
    private int ratingCount;
    private int viewCount;

    public final StatsSection idText(CharSequence id) {
        super.id(id);
        return this;
    }

    public final StatsSection ratingCount(int ratingCount) {
        onMutation();
        this.ratingCount = ratingCount;
        return this;
    }

    public final StatsSection viewCount(int viewCount) {
        onMutation();
        this.viewCount = viewCount;
        return this;
    }

    @Override
    protected final int getDefaultLayout() {
        return R.layout.item_info_stats;
    }

    @Override
    protected final Holder createNewHolder() {
        return new Holder();
    }

    @Override
    public final void bind(Holder holder) {
        holder.rank.setVisibility(ratingCount > 0 ? View.VISIBLE : View.GONE);
        if (ratingCount > 0) {
            holder.rank.setText(holder.rank.getResources().getString(R.string.manga_info_all_stats_rank_value, ratingCount));
        }
        holder.reads.setVisibility(viewCount > 0 ? View.VISIBLE : View.GONE);
        if (viewCount > 0) {
            // Thousands grouped, e.g. 1234567 as "1,234,567".
            holder.reads.setText(new DecimalFormat("#,###").format(viewCount));
        }
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof StatsSection && super.equals(o)
                && ratingCount == ((StatsSection) o).ratingCount && viewCount == ((StatsSection) o).viewCount;
    }

    @Override
    public final int hashCode() {
        return (super.hashCode() * 31 + ratingCount) * 31 + viewCount;
    }

    public static final class Holder extends EpoxyHolder {
        TextView rank;
        TextView reads;

        @Override
        protected void bindView(View itemView) {
            rank = (TextView) itemView.findViewById(R.id.rankNumber);
            reads = (TextView) itemView.findViewById(R.id.readsNumber);
        }
    }
}
