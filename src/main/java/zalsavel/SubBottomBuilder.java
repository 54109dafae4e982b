/*
 * An Epoxy model whose holder keeps the item's root view; bind paints that root with the drawable
 * ChapterStatusShapes builds for chapterStatus, which starts as UP_NEXT until the builder method
 * sets it.
 */
package zalsavel;

import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.app.R;

/**
 * The closing strip under a chapter list of the chapter block, on the background of its status.
 */
public final class SubBottomBuilder extends EpoxyModelWithHolder<SubBottomBuilder.Holder> {
    private ChapterStatus chapterStatus = ChapterStatus.UP_NEXT;

    @Override
    public final SubBottomBuilder id(CharSequence id) {
        super.id(id);
        return this;
    }

    public final SubBottomBuilder chapterStatus(ChapterStatus status) {
        // onMutation comes first so Epoxy can flag a change made after the model was added.
        onMutation();
        this.chapterStatus = status;
        return this;
    }

    @Override
    protected final int getDefaultLayout() {
        return R.layout.item_info_chapter_sub_bottom;
    }

    @Override
    protected final Holder createNewHolder() {
        return new Holder();
    }

    @Override
    public final void bind(Holder holder) {
        holder.root.setBackground(ChapterStatusShapes.background(holder.root.getContext(), chapterStatus));
    }

    @Override
    public final boolean equals(Object o) {
        // Comparing the status lets Epoxy's diffing rebind a strip whose status alone changed.
        return o instanceof SubBottomBuilder && super.equals(o) && chapterStatus == ((SubBottomBuilder) o).chapterStatus;
    }

    @Override
    public final int hashCode() {
        return super.hashCode() * 31 + chapterStatus.hashCode();
    }

    public static final class Holder extends EpoxyHolder {
        View root;

        @Override
        protected void bindView(View itemView) {
            // The whole item view is the strip, so bind colours it directly.
            root = itemView;
        }
    }
}
