/*
 * Base data-binding class for a manga info screen. It holds the loading, empty and error
 * containers, a content layout, guidelines, a progress bar and a list view, all handed in once by
 * a subclass constructor. It also declares four LiveData variables that concrete bindings receive
 * through abstract setters.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zalsavel.mangarock.android.common_ui.component.ErrorView;
import com.zalsavel.mangarock.android.manga_info.MangaInfoRecyclerView;

public abstract class BaseMangaInfoBinding extends ViewDataBinding {
    // views
    public final FrameLayout loadingContainer;
    public final FrameLayout emptyContainer;
    public final FrameLayout errorContainer;
    public final ConstraintLayout contentLayout;
    public final ErrorView errorView;
    public final View divider;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final ProgressBar progressBar;
    public final MangaInfoRecyclerView mangaInfoList;
    // variables
    protected MutableLiveData<Boolean> loadingState;
    protected MutableLiveData<Boolean> emptyState;
    protected MutableLiveData<Integer> pageIndex;
    protected MutableLiveData<String> titleText;

    protected BaseMangaInfoBinding(BindingComponent bindingComponent, View root, int localFieldCount
            , FrameLayout loadingContainer
            , FrameLayout emptyContainer
            , FrameLayout errorContainer
            , ConstraintLayout contentLayout
            , ErrorView errorView
            , View divider
            , Guideline startGuideline
            , Guideline endGuideline
            , ProgressBar progressBar
            , MangaInfoRecyclerView mangaInfoList
    ) {
        // The localFieldCount argument is ignored and 4 is always passed, which matches the four
        // LiveData variables declared in this class.
        super(bindingComponent, root, 4);
        this.loadingContainer = loadingContainer;
        this.emptyContainer = emptyContainer;
        this.errorContainer = errorContainer;
        this.contentLayout = contentLayout;
        this.errorView = errorView;
        this.divider = divider;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.progressBar = progressBar;
        this.mangaInfoList = mangaInfoList;
    }

    /**
     * Each setter is abstract, so every concrete binding decides how a new LiveData instance is
     * stored and observed; the base class itself never assigns the variable fields.
     */
    public abstract void setLoadingState(MutableLiveData<Boolean> loadingState);

    public abstract void setEmptyState(MutableLiveData<Boolean> emptyState);

    public abstract void setPageIndex(MutableLiveData<Integer> pageIndex);

    public abstract void setTitleText(MutableLiveData<String> titleText);
}
