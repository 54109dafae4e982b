/*
 * Gives typed access to the scroll view and the two chapter text views of a reading break page,
 * looked up once through mapBindings into four slots with the root at slot 0. The same class
 * serves both layouts, so both must declare these three ids. dirtyFlags has one bit, which
 * invalidateAll sets and executeBindings clears, so rebinding leaves the texts unchanged and
 * callers fill them in directly.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

/**
 * Binding of the photoviewer_reading_break_horizontal_page and _vertical_page layouts: the
 * scrolling content with the chapter read and the chapter next; no variables.
 */
public final class ReadingBreakPageBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The numbers are array slots, not view ids, and must line up with the casts in the
        // private constructor below.
        sViewsWithIds.put(R.id.reading_break_content, 1);
        sViewsWithIds.put(R.id.reading_break_chapter_done, 2);
        sViewsWithIds.put(R.id.reading_break_chapter_next, 3);
    }

    public final ScrollView content;
    public final TextView chapterDone;
    public final TextView chapterNext;
    private long dirtyFlags = -1L;

    public ReadingBreakPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ReadingBreakPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields are declared, so nothing outside invalidateAll marks this binding
        // dirty.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        content = (ScrollView) bindings[1];
        chapterDone = (TextView) bindings[2];
        chapterNext = (TextView) bindings[3];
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
        // Every id is rejected, since the layouts declare no variables.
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
