package zalsavel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.zalsavel.mangarock.android.manga_info.MangaInfoRecyclerView;

/**
 * Binding of a layout holding one list in a root ConstraintLayout (the sync screen's
 * fragment_sync_view): the views only, no variables.
 */
public abstract class MangaInfoBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final MangaInfoRecyclerView recyclerView;

    protected MangaInfoBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ConstraintLayout rootLayout, MangaInfoRecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }
}
