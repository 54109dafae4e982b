/*
 * Builds the card item binding from an inflated view tree. mapBindings walks the tree once and
 * uses the static id table to place each view at a fixed array index; the private constructor then
 * casts those entries into the parent's fields. mDirtyFlags records pending work under the
 * object's lock. Because the layout has no variables or observed fields, executeBindings only
 * clears the flags.
 */
package zalsavel;

import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;

public final class CardItemBindingImpl extends CardItemBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root
     * card, so an id placed here at 6 (genres) must be read back as bindings[6].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.target_cover, 1);
        sViewsWithIds.put(R.id.vertical_guide_line, 2);
        sViewsWithIds.put(R.id.target_gradient, 3);
        sViewsWithIds.put(R.id.target_thumbnail, 4);
        sViewsWithIds.put(R.id.target_title, 5);
        sViewsWithIds.put(R.id.genres, 6);
        sViewsWithIds.put(R.id.status, 7);
        sViewsWithIds.put(R.id.target_divider, 8);
        sViewsWithIds.put(R.id.target_read_now, 9);
        sViewsWithIds.put(R.id.target_favorite, 10);
        sViewsWithIds.put(R.id.target_more, 11);
    }

    /**
     * Starts with all bits set; the constructor narrows it to 0x1, the only bit this binding uses.
     */
    private long mDirtyFlags = -1L;

    public CardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the root plus the eleven ids in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12,
                sIncludes, sViewsWithIds));
    }

    private CardItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[0], (TextView) bindings[6],
                (TextView) bindings[7], (Thumbnail) bindings[1],
                (View) bindings[8], (ImageButton) bindings[10],
                (View) bindings[3], (ImageButton) bindings[11],
                (TextView) bindings[9], (Thumbnail) bindings[4],
                (TextView) bindings[5], (View) bindings[2]);
        cardView.setTag(null);
        // Tags the root with this binding under the library's key, so the binding can be found
        // again from the view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
