package zalsavel;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.zalsavel.mangarock.android.app.R;

/**
 * The model of one chapter row of the title page's chapter block (ChapterListItemModelBase).
 * Setters record a mutation, so a change after the model was added is caught before binding.
 */
public final class ChapterRowBuilder extends ChapterListItemModelBase {

    public final ChapterRowBuilder idNumbers(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public final EpoxyModel<ChapterListItemHolder> id(CharSequence id) {
        super.id(id);
        return this;
    }

    public final ChapterRowBuilder chapterStatus(ChapterStatus status) {
        onMutation();
        super.setStatus(status);
        return this;
    }

    public final ChapterRowBuilder isNew(boolean isNew) {
        onMutation();
        super.setNewChapter(isNew);
        return this;
    }

    /**
     * Whether the chapter was read; an unread chapter's name is shown bold.
     */
    public final ChapterRowBuilder read(boolean read) {
        onMutation();
        super.setUnread(read);
        return this;
    }

    public final ChapterRowBuilder chapterName(String name) {
        onMutation();
        super.setChapterName2(name);
        return this;
    }

    public final ChapterRowBuilder rootClickListener(View.OnClickListener listener) {
        onMutation();
        super.setClickListener(listener);
        return this;
    }

    @Override
    protected final ChapterListItemHolder createNewHolder() {
        return new ChapterListItemHolder();
    }

    @Override
    protected final int getDefaultLayout() {
        return R.layout.v3_item_manga_info_chapter_view;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * The click listener counts only as set or unset, so a new listener alone is no change.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ChapterRowBuilder) || !super.equals(o)) {
            return false;
        }
        ChapterRowBuilder other = (ChapterRowBuilder) o;
        return isNewChapter() == other.isNewChapter() && isUnread() == other.isUnread()
                && getStatus() == other.getStatus()
                && (getChapterName() != null ? getChapterName().equals(other.getChapterName()) : other.getChapterName() == null)
                && (getClickListener() == null) == (other.getClickListener() == null);
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (isNewChapter() ? 1 : 0);
        result = 31 * result + (isUnread() ? 1 : 0);
        result = 31 * result + (getStatus() != null ? getStatus().hashCode() : 0);
        result = 31 * result + (getChapterName() != null ? getChapterName().hashCode() : 0);
        result = 31 * result + (getClickListener() != null ? 1 : 0);
        return result;
    }
}
