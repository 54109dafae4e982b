/*
 * Each setter calls onMutation before it stores its value, so Epoxy can catch a change made after
 * the model was added to a controller. addTo adds the model with debug validation on top of the
 * base add. equals and hashCode also cover the bottom margin, sync state and target, so a change
 * in any of these makes the row differ from its earlier model.
 */
package zalsavel;

import com.airbnb.epoxy.EpoxyController;
import com.zalsavel.mangarock.android.app.R;

/**
 * The model of the reading-history sync row in the chapter block (SyncProgressItem): the title's
 * oid the row retries, the space under it, and the sync status it shows.
 */
public final class ChapterStatusBuilder extends SyncProgressItem {

    @Override
    public final ChapterStatusBuilder id(CharSequence id) {
        super.id(id);
        return this;
    }

    public final ChapterStatusBuilder mangaOid(String mangaOid) {
        onMutation();
        // The title's oid is stored as the row's target.
        setTarget(mangaOid);
        return this;
    }

    public final ChapterStatusBuilder spacing(int spacing) {
        onMutation();
        setBottomMargin(spacing);
        return this;
    }

    public final ChapterStatusBuilder status(SyncStatus status) {
        onMutation();
        setSyncState(status);
        return this;
    }

    @Override
    protected final int getDefaultLayout() {
        return R.layout.item_info_sync_progress;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ChapterStatusBuilder) || !super.equals(o)) {
            return false;
        }
        ChapterStatusBuilder other = (ChapterStatusBuilder) o;
        // Assumes the sync state and target are set; target is dereferenced without a null check.
        return getBottomMargin() == other.getBottomMargin() && getSyncState() == other.getSyncState()
                && getTarget().equals(other.getTarget());
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals, so equal models hash alike; getSyncState and getTarget
        // must be non-null here too.
        return ((super.hashCode() * 31 + getBottomMargin()) * 31 + getSyncState().hashCode()) * 31 + getTarget().hashCode();
    }
}
