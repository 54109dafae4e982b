/*
 * Binding that shows the presenter's current section name above the download list. setPresenter
 * and invalidateAll raise dirty bits and request a rebind; executeBindings then reads
 * presenter.currentSection, registers it as observed local field 0, and copies its value into
 * sectionView, hiding that view while the value is null. When the section object reports a change,
 * onFieldChange sets bit 1 so the next pass reads the new value. setMainPresenter only stores its
 * argument and requests nothing.
 */
package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

/**
 * Binding of the frag_download_main layout: the list, the bottom bar's container, and the header
 * of the section at the top of the list, which follows the presenter's currentSection (hidden
 * while there is none).
 */
public final class FragmentDownloadMainBinding extends ViewDataBinding {
    /**
     * Id-to-slot table for mapBindings; slots 1 to 3 must match the casts in the private
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.download_section, 2);
        sViewsWithIds.put(R.id.bottom_container, 3);
    }

    public final View root;
    public final RecyclerView recyclerView;
    public final TextView sectionView;
    public final FrameLayout bottomContainer;
    private DownloadPresenter presenter;
    private DownloadMainPresenter mainPresenter;
    /**
     * Bit 1 means the observed section changed, bit 2 that a presenter was set, and bit 4
     * everything; any set bit makes executeBindings redo its whole pass.
     */
    private long dirtyFlags = -1L;

    public FragmentDownloadMainBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private FragmentDownloadMainBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One local field, slot 0, for the current section value.
        super(bindingComponent, view, 1);
        this.root = view;
        this.recyclerView = (RecyclerView) bindings[1];
        this.sectionView = (TextView) bindings[2];
        this.bottomContainer = (FrameLayout) bindings[3];
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    public DownloadPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(DownloadPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 2 rebinds with the new presenter; a null presenter hides the section header.
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public DownloadMainPresenter getMainPresenter() {
        return mainPresenter;
    }

    public void setMainPresenter(DownloadMainPresenter mainPresenter) {
        this.mainPresenter = mainPresenter;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them, since bit 4 alone already makes
            // executeBindings do a full pass.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the section registered in executeBindings; returning true reports the change
        // as handled and due for a rebind.
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if (flags == 0) {
            return;
        }
        // Re-registering on every pass points field 0 at the current presenter's section. Example:
        // with presenter null, text is null and the header is GONE; an empty string is still
        // non-null and shows an empty header.
        LiveValue<String> section = presenter != null ? presenter.currentSection : null;
        updateRegistration(0, section);
        String text = section != null ? section.value : null;
        sectionView.setText(text);
        sectionView.setVisibility(text != null ? View.VISIBLE : View.GONE);
    }
}
