/*
 * Gives typed access to the three views of one credit page, found once by mapBindings into a
 * 4-slot array with the root at slot 0 and the views at 1 to 3. There are no variables or observed
 * fields, so dirtyFlags uses a single bit. invalidateAll sets that bit and requests a rebind, and
 * executeBindings only clears it, so a rebind leaves the views as they are.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens.wallpaper.detail.TouchImageView;

/**
 * Binding of viewer_reading_break_credit_page: one credit page of the browser, zoomable (imageView),
 * with its progress bar and the no-image mark; no variables.
 */
public final class ReadingBreakCreditPageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers must match the casts in the private constructor; reordering one
        // without the other would cast a view to the wrong type.
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.reading_break_no_image, 3);
    }

    public final TouchImageView imageView;
    public final ProgressBar progressBar;
    public final View noImage;
    private long dirtyFlags = -1L;

    public ReadingBreakCreditPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ReadingBreakCreditPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no fields are observed, so onFieldChange has nothing to mark dirty and
        // always returns false.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        imageView = (TouchImageView) bindings[1];
        progressBar = (ProgressBar) bindings[2];
        noImage = (View) bindings[3];
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
