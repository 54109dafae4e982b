/*
 * An Epoxy model. The chained setters record the fields, bind copies them onto the holder's views
 * (looked up once in bindView), and equals and hashCode let Epoxy tell whether a changed model
 * needs to be bound again.
 */
package zalsavel;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.app.R;

/**
 * The title row of a section of the title page ("Summary", "Authors", "Related" ...). A
 * collapsible section shows only part of its content, and the row offers "view all" to see the
 * rest. A divider may separate the row from what is above.
 */
public final class SectionHeader extends EpoxyModelWithHolder<SectionHeader.Holder> {
    private String title;
    private boolean collapsible;
    /**
     * The divider shows unless the caller turns it off.
     */
    private boolean dividerVisible = true;
    private View.OnClickListener onMoreClick;

    /**
     * Sets the Epoxy id but returns this SectionHeader, because super.id returns the base model
     * type and would end the chain.
     */
    public final SectionHeader idText(CharSequence id) {
        super.id(id);
        return this;
    }

    public final SectionHeader title(String title) {
        // Epoxy's onMutation guard runs before each change, because a model must not change once
        // it has been added to a controller.
        onMutation();
        this.title = title;
        return this;
    }

    public final SectionHeader collapsible(boolean collapsible) {
        onMutation();
        this.collapsible = collapsible;
        return this;
    }

    public final SectionHeader dividerVisible(boolean dividerVisible) {
        onMutation();
        this.dividerVisible = dividerVisible;
        return this;
    }

    public final SectionHeader onMoreClick(View.OnClickListener onMoreClick) {
        onMutation();
        this.onMoreClick = onMoreClick;
        return this;
    }

    @Override
    protected final int getDefaultLayout() {
        return R.layout.item_info_section_header;
    }

    @Override
    protected final Holder createNewHolder() {
        return new Holder();
    }

    @Override
    public final void bind(Holder holder) {
        holder.title.setText(title);
        holder.divider.setVisibility(dividerVisible ? View.VISIBLE : View.GONE);
        // When the section is not collapsible, the button is hidden and its listener is cleared,
        // so a recycled holder does not keep a handler from an earlier row.
        holder.more.setVisibility(collapsible ? View.VISIBLE : View.GONE);
        holder.more.setOnClickListener(collapsible ? onMoreClick : null);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof SectionHeader) || !super.equals(o)) {
            return false;
        }
        SectionHeader other = (SectionHeader) o;
        return collapsible == other.collapsible && dividerVisible == other.dividerVisible
                && (title != null ? title.equals(other.title) : other.title == null)
                && (onMoreClick == null) == (other.onMoreClick == null);
    }

    @Override
    public final int hashCode() {
        // onMoreClick is left out, which keeps equal models with equal hashes, since equals checks
        // it only for null.
        int result = super.hashCode();
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (collapsible ? 1 : 0);
        result = 31 * result + (dividerVisible ? 1 : 0);
        return result;
    }

    public static final class Holder extends EpoxyHolder {
        TextView title;
        View divider;
        View more;

        @Override
        protected void bindView(View itemView) {
            // The ids come from item_info_section_header. A layout without them leaves a field
            // null, and bind would then fail.
            title = (TextView) itemView.findViewById(R.id.tvTitle);
            divider = itemView.findViewById(R.id.divider);
            more = itemView.findViewById(R.id.btnViewAll);
        }
    }
}
