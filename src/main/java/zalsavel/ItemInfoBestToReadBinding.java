/*
 * Binds the views of a layout that has no variables. The constructor uses mapBindings to gather
 * the root and ten id-bearing views into an 11-slot array, then casts each slot into a public
 * field. It then tags the root with this binding, marks the binding dirty and requests a rebind.
 * The dirty flag, guarded by the instance lock, is the only state: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings only clears it because there are no expressions
 * to evaluate.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;

/**
 * The binding of a best-to-read card (item_info_best_to_read): the card, its cover and thumbnail,
 * the gradient over the cover, the title, genres and status texts, the divider and the read-now,
 * favorite and more buttons. The layout declares no variables.
 */
public final class ItemInfoBestToReadBinding extends ViewDataBinding {
    /**
     * Null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /** Each view id's slot in the bindings array; slot 0 is the root card. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cover, 1);
        sViewsWithIds.put(R.id.targetGradient, 2);
        sViewsWithIds.put(R.id.thumbnail, 3);
        sViewsWithIds.put(R.id.targetTitle, 4);
        sViewsWithIds.put(R.id.genres, 5);
        sViewsWithIds.put(R.id.status, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.readNowButton, 8);
        sViewsWithIds.put(R.id.favoriteButton, 9);
        sViewsWithIds.put(R.id.moreButton, 10);
    }

    public final CardView containerId;
    public final Thumbnail cover;
    public final View targetGradient;
    public final Thumbnail thumbnail;
    public final TextView targetTitle;
    public final TextView genres;
    public final TextView status;
    public final View divider;
    public final Button readNowButton;
    public final ImageView favoriteButton;
    public final ImageView moreButton;

    /**
     * Starts at -1 (all bits set); the constructor then narrows it to the single bit 0x1 that this
     * binding uses.
     */
    private long mDirtyFlags = -1L;

    public ItemInfoBestToReadBinding(BindingComponent bindingComponent, View root) {
        // 11 is the root plus the ten ids in sViewsWithIds. The count has to grow with that table,
        // or the array is too short for the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemInfoBestToReadBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, so the layout's root has to be a CardView or this cast fails.
        containerId = (CardView) bindings[0];
        cover = (Thumbnail) bindings[1];
        targetGradient = (View) bindings[2];
        thumbnail = (Thumbnail) bindings[3];
        targetTitle = (TextView) bindings[4];
        genres = (TextView) bindings[5];
        status = (TextView) bindings[6];
        divider = (View) bindings[7];
        readNowButton = (Button) bindings[8];
        favoriteButton = (ImageView) bindings[9];
        moreButton = (ImageView) bindings[10];
        // Clears the root's plain tag; the binding is stored under its own keyed tag just below,
        // which this does not touch.
        containerId.setTag(null);
        // Lets the root view be traced back to this binding.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because there is nothing to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; no view is updated here.
            mDirtyFlags = 0;
        }
    }
}
