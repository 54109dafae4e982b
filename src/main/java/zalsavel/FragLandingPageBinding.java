/*
 * Binding for the membership landing page layout that only looks views up and never writes to
 * them. The public constructor maps the inflated tree into a 20-slot array using the static id
 * table, and the private one casts each slot to its field and tags the root. The layout has no
 * variables and observes nothing, so the dirty flag only moves between 1 (set at construction and
 * by invalidateAll) and 0 (cleared by executeBindings), which is all hasPendingBindings reports.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.ErrorView;
import com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page.snap.LandingPageRecyclerView;
import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.base.PromotionCountdownTextView;

/**
 * Binding of the frag_landing_page layout: the membership landing page: the sections list, the
 * loading and error views, the close button, and the dock at the bottom (price, coupon countdown,
 * the terms that open over the page, the support and email texts, and "pay now").
 */
public final class FragLandingPageBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts, so mapBindings has no included bindings
     * to fill.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; the slot numbers must
     * match the indexes the private constructor casts, or a field gets the wrong view or a
     * ClassCastException.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LandingPageRecyclerView recyclerView;
    public final View loading;
    public final View content;
    public final ErrorView errorView;
    public final ImageView errorExit;
    public final ImageView actionClose;
    public final View overlayId;
    public final ConstraintLayout dockBottomArea;
    public final View dockToggle;
    public final TextView textPrice;
    public final PromotionCountdownTextView textExpire;
    public final TextView textDetail;
    public final TextView expandTerm;
    public final ScrollView scrollView;
    public final TextView expandTermAlt;
    public final TextView term;
    public final TextView support;
    public final TextView emailTo;
    public final Button btnPayNow;
    /**
     * One bit: 1 while a rebind is pending, 0 after executeBindings; apart from the constructor's
     * first store, it changes only under this binding's lock.
     */
    private long dirtyFlags;

    public FragLandingPageBinding(final BindingComponent bindingComponent, final View view) {
        // Maps the root at index 0 and, through sViewsWithIds, the views with ids after it.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 20, sIncludes, sViewsWithIds));
    }

    private FragLandingPageBinding(final BindingComponent bindingComponent, final View view, final Object[] array) {
        // Zero local fields, because nothing in this layout is observed.
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1L;
        this.recyclerView = (LandingPageRecyclerView) array[1];
        this.loading = (View) array[2];
        this.content = (View) array[3];
        this.errorView = (ErrorView) array[4];
        this.errorExit = (ImageView) array[5];
        this.actionClose = (ImageView) array[6];
        this.overlayId = (View) array[7];
        this.dockBottomArea = (ConstraintLayout) array[8];
        this.dockToggle = (View) array[9];
        this.textPrice = (TextView) array[10];
        this.textExpire = (PromotionCountdownTextView) array[11];
        this.textDetail = (TextView) array[12];
        this.expandTerm = (TextView) array[13];
        this.scrollView = (ScrollView) array[14];
        this.expandTermAlt = (TextView) array[15];
        this.term = (TextView) array[16];
        this.support = (TextView) array[17];
        this.emailTo = (TextView) array[18];
        this.btnPayNow = (Button) array[19];
        // Tags the root with this binding so a lookup from the view finds this instance.
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Marks the binding dirty and schedules a rebind, so the first executeBindings runs even
        // though it has nothing to set.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until the next executeBindings clears the
            // flag.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        // No field is registered, so no change can mark the binding dirty.
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Only clears the dirty flag; every view keeps what the layout set, and other code changes
        // the views through the public fields.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the ids take slots 1 to 19, which with the root makes the 20 passed
        // to mapBindings.
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.loading, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.errorView, 4);
        sViewsWithIds.put(R.id.errorExit, 5);
        sViewsWithIds.put(R.id.actionClose, 6);
        sViewsWithIds.put(R.id.overlayId, 7);
        sViewsWithIds.put(R.id.dockBottomArea, 8);
        sViewsWithIds.put(R.id.dockToggle, 9);
        sViewsWithIds.put(R.id.textPrice, 10);
        sViewsWithIds.put(R.id.textExpire, 11);
        sViewsWithIds.put(R.id.textDetail, 12);
        sViewsWithIds.put(R.id.expandTerm, 13);
        sViewsWithIds.put(R.id.scrollView, 14);
        sViewsWithIds.put(R.id.expandTermAlt, 15);
        sViewsWithIds.put(R.id.term, 16);
        sViewsWithIds.put(R.id.support, 17);
        sViewsWithIds.put(R.id.emailTo, 18);
        sViewsWithIds.put(R.id.btnPayNow, 19);
    }
}
