/*
 * Epoxy model for a section title row of the chapter block. The fluent setters record a status and
 * a title. Epoxy inflates item_info_chapter_section_header and has Holder find its title TextView,
 * and bind then paints the status background and the text onto that view. equals and hashCode
 * cover both fields as well as Epoxy's own, so Epoxy's diffing rebinds the row when either of them
 * changes.
 */
package zalsavel;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.app.R;

/**
 * The title row of a chapter list in the chapter block ("Last read", "Up next", "3 new chapters"),
 * on the background of its status.
 */
public final class SectionHeaderBuilder extends EpoxyModelWithHolder<SectionHeaderBuilder.Holder> {
    /**
     * Rows whose chapterStatus() is never called take this status.
     */
    private ChapterStatus chapterStatus = ChapterStatus.UP_NEXT;
    private String title;

    /**
     * Overridden only so that chaining keeps this type after id().
     */
    @Override
    public final SectionHeaderBuilder id(CharSequence id) {
        super.id(id);
        return this;
    }

    public final SectionHeaderBuilder chapterStatus(ChapterStatus status) {
        // Lets Epoxy catch a change made after the model was added to a controller.
        onMutation();
        this.chapterStatus = status;
        return this;
    }

    public final SectionHeaderBuilder setTitle(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    protected final int getDefaultLayout() {
        return R.layout.item_info_chapter_section_header;
    }

    @Override
    protected final Holder createNewHolder() {
        return new Holder();
    }

    @Override
    public final void bind(Holder holder) {
        // The background is set on every bind because the view is recycled and may still carry
        // another row's status.
        holder.title.setBackground(ChapterStatusShapes.background(holder.title.getContext(), chapterStatus));
        holder.title.setText(title);
    }

    @Override
    public final boolean equals(Object o) {
        // super.equals compares Epoxy's own state, such as the id.
        if (!(o instanceof SectionHeaderBuilder) || !super.equals(o)) {
            return false;
        }
        SectionHeaderBuilder other = (SectionHeaderBuilder) o;
        return chapterStatus == other.chapterStatus && (title != null ? title.equals(other.title) : other.title == null);
    }

    @Override
    public final int hashCode() {
        return (super.hashCode() * 31 + chapterStatus.hashCode()) * 31 + (title != null ? title.hashCode() : 0);
    }

    public static final class Holder extends EpoxyHolder {
        TextView title;

        @Override
        protected void bindView(View itemView) {
            // Runs once per inflated view, so bind can reuse the looked-up TextView.
            title = (TextView) itemView.findViewById(R.id.tvTitle);
        }
    }
}
