/*
 * Binds a card holding one MangaThumbItem to a SearchViewState view model. Nine observable values
 * of the model feed the item's badge, visibilities, checked state, chapter data, progress type,
 * click listener and subtitle. Each observable has a local field id from 0 to 8 and a dirty bit
 * from 0x1 to 0x100; bit 0x200 marks a new view model and 0x400 a full invalidation. Setting the
 * model, or a change reported through onFieldChange, sets bits and requests a rebind.
 * executeBindings then re-reads and re-registers only the values whose mask overlaps the dirty
 * bits and pushes each result to its setter.
 */
package zalsavel;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.android.databinding.library.R;
import com.zalsavel.mangarock.android.common_ui.manga.MangaThumbItem;
import android.arch.lifecycle.ViewModel;

public final class MangaThumbBinding extends CardViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits start set. The constructor's invalidateAll then leaves only 0x400, which every mask
     * in executeBindings includes.
     */
    private long mDirtyFlags = -1L;
    private final com.zalsavel.mangarock.android.common_ui.manga.MangaThumbItem thumbItem;

    public MangaThumbBinding(BindingComponent bindingComponent, View root) {
        // Two slots: the root CardView at 0 and the thumb item at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MangaThumbBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 matches the nine local field ids, 0 to 8, that executeBindings registers and
        // onFieldChange dispatches.
        super(bindingComponent, root, 9, (android.support.v7.widget.CardView) bindings[0]);
        this.cardView.setTag(null);
        this.thumbItem = (com.zalsavel.mangarock.android.common_ui.manga.MangaThumbItem) bindings[1];
        this.thumbItem.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Bit 0x400 is part of every mask in executeBindings, so a full invalidation
                // refreshes every setter on the item.
                mDirtyFlags = 0x400L;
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
    public final void setViewModel(SearchViewState ViewModel) {
        // Bit 0x200 is also in every mask, because each observable is read through the view model
        // and must be re-read and re-registered when the model is replaced.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // property id of the bound variable
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * The layout's one variable is the view model (property id 23).
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId == 23) {
            setViewModel((SearchViewState) variable);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the registration order in executeBindings: id n sets bit 1
        // shifted left by n. For example, id 3, the chapter value, sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeDownloadProgressTypeViewmodelThumbItem(fieldId);
            case 1 :
                return onChangeBadgeVisibilityViewmodelLoading(fieldId);
            case 2 :
                return onChangeDataViewmodelSelectionVisibilityViewmodelEnabled(fieldId);
            case 3 :
                return onChangeDataViewmodelChapter(fieldId);
            case 4 :
                return onChangeButtonMoreVisibilityViewmodelVisible(fieldId);
            case 5 :
                return onChangeCheckedViewmodelRefreshing(fieldId);
            case 6 :
                return onChangeOnClickListenerViewmodelSort(fieldId);
            case 7 :
                return onChangeBadgeTextViewmodelFilter(fieldId);
            case 8 :
                return onChangeSubtitleViewmodelKeyword(fieldId);
        }
        // An unknown local id returns false and leaves the dirty bits untouched.
        return false;
    }

    // A field id of 0 means the whole observed value changed.
    private boolean onChangeDownloadProgressTypeViewmodelThumbItem(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true reports that the change affects this binding; any other field id
            // leaves the flags as they were.
            return true;
        }
        return false;
    }
    private boolean onChangeBadgeVisibilityViewmodelLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataViewmodelSelectionVisibilityViewmodelEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataViewmodelChapter(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonMoreVisibilityViewmodelVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckedViewmodelRefreshing(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOnClickListenerViewmodelSort(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadgeTextViewmodelFilter(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleViewmodelKeyword(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Flags are copied and cleared under the lock, so a value that changes mid-bind sets a
        // fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveValue viewmodelThumbItem = null;
        MangaThumbItem.ThumbState viewmodelThumbItemValue = null;
        boolean viewmodelEnabledValue = false;
        boolean viewmodelLoadingValue = false;
        int viewmodelChapterProgress = 0;
        SearchViewState viewmodel = viewModel;
        java.lang.String viewmodelChapterMangaTitle = null;
        java.lang.String imageUrl;
        java.lang.String viewmodelFilterValue;
        java.lang.String viewmodelKeywordValue;
        int viewmodelChapterMangaId;
        boolean viewmodelVisibleValue;
        java.lang.Boolean viewmodelRefreshingValue;
        CustomClickListener viewmodelSortValue;
        boolean viewmodelChapterProgressGt0;

        // 0x7ff covers all eleven bits. With none set, the else branch gives every value its
        // default and no setter below runs, since each setter test uses some of these bits.
        if ((dirtyFlags & 0x7ffL) != 0) {
                // Mask 0x601 is this value's own bit 0x1 plus the new-model and full-invalidation
                // bits. A loading change alone gives dirty 0x2, which misses 0x601 and skips this
                // block but hits 0x602 below.
                if ((dirtyFlags & 0x601L) != 0) {
                        if (viewmodel != null) {
                            viewmodelThumbItem = viewmodel.thumbItem;
                        }
                        // Registering under local id 0 is what routes this value's later changes
                        // to case 0 of onFieldChange.
                        updateLiveDataRegistration(0, viewmodelThumbItem);
                        if (viewmodelThumbItem != null) {
                            viewmodelThumbItemValue = (MangaThumbItem.ThumbState) viewmodelThumbItem.value;
                        }
                }
                if ((dirtyFlags & 0x602L) != 0) {
                        LiveValue viewmodelLoading = (viewmodel != null) ? viewmodel.loading : null;
                        updateLiveDataRegistration(1, viewmodelLoading);
                        java.lang.Boolean loadingValue = (viewmodelLoading != null) ? (java.lang.Boolean) viewmodelLoading.value : null;
                        // read viewmodel.loading.value ?: false
                        viewmodelLoadingValue = loadingValue == null ? false : loadingValue.booleanValue();
                }
                if ((dirtyFlags & 0x604L) != 0) {
                        LiveValue viewmodelEnabled = (viewmodel != null) ? viewmodel.enabled : null;
                        updateLiveDataRegistration(2, viewmodelEnabled);
                        java.lang.Boolean enabledValue = (viewmodelEnabled != null) ? (java.lang.Boolean) viewmodelEnabled.value : null;
                        // read viewmodel.enabled.value ?: false
                        viewmodelEnabledValue = enabledValue == null ? false : enabledValue.booleanValue();
                }
                if ((dirtyFlags & 0x608L) != 0) {
                        LiveValue viewmodelChapterLive = (viewmodel != null) ? viewmodel.chapter : null;
                        updateLiveDataRegistration(3, viewmodelChapterLive);
                        // A missing chapter yields a null title and zero for both ids and the
                        // progress, and these still reach the setters below.
                        MangaDownloadItem viewmodelChapter = (viewmodelChapterLive != null) ? (MangaDownloadItem) viewmodelChapterLive.value : null;
                        int viewmodelChapterChapterId;
                        if (viewmodelChapter != null) {
                            viewmodelChapterMangaId = viewmodelChapter.mangaId;
                            viewmodelChapterChapterId = viewmodelChapter.chapterId;
                            viewmodelChapterProgress = viewmodelChapter.progress;
                            viewmodelChapterMangaTitle = viewmodelChapter.mangaTitle;
                        } else {
                            viewmodelChapterMangaTitle = null;
                            viewmodelChapterProgress = 0;
                            viewmodelChapterChapterId = 0;
                            viewmodelChapterMangaId = 0;
                        }
                        Workspace workspace = Workspace.getInstance();
                        // In restricted mode the URL is an empty string. Otherwise formatRange
                        // builds it from the chapter id and then the manga id, so a missing
                        // chapter passes 0 and 0.
                        imageUrl = workspace.isRestricted() ? "" : workspace.accountSettings.formatRange(viewmodelChapterChapterId, viewmodelChapterMangaId);
                        // Progress drives the progress bar's visibility: 0 hides it and 40 shows
                        // it.
                        viewmodelChapterProgressGt0 = viewmodelChapterProgress > 0;
                } else {
                        // When the chapter bits are clear these defaults are set but not used,
                        // because the chapter setters share the same 0x608 test.
                        viewmodelChapterProgress = 0;
                        viewmodelChapterProgressGt0 = false;
                        viewmodelChapterMangaId = 0;
                        imageUrl = null;
                }
                if ((dirtyFlags & 0x610L) != 0) {
                        LiveValue viewmodelVisible = (viewmodel != null) ? viewmodel.visible : null;
                        updateLiveDataRegistration(4, viewmodelVisible);
                        java.lang.Boolean visibleValue = (viewmodelVisible != null) ? (java.lang.Boolean) viewmodelVisible.value : null;
                        // read viewmodel.visible.value ?: false
                        viewmodelVisibleValue = visibleValue == null ? false : visibleValue.booleanValue();
                } else {
                        viewmodelVisibleValue = false;
                }
                if ((dirtyFlags & 0x620L) != 0) {
                        LiveValue viewmodelRefreshing = (viewmodel != null) ? viewmodel.refreshing : null;
                        updateLiveDataRegistration(5, viewmodelRefreshing);
                        // Unlike the other Boolean values, this one keeps null with no false
                        // default and is passed to setChecked as is.
                        viewmodelRefreshingValue = (viewmodelRefreshing != null) ? (java.lang.Boolean) viewmodelRefreshing.value : null;
                } else {
                        viewmodelRefreshingValue = null;
                }
                if ((dirtyFlags & 0x640L) != 0) {
                        LiveValue viewmodelSort = (viewmodel != null) ? viewmodel.sort : null;
                        updateLiveDataRegistration(6, viewmodelSort);
                        // The sort value is cast to CustomClickListener and becomes the item's
                        // custom click listener.
                        viewmodelSortValue = (viewmodelSort != null) ? (CustomClickListener) viewmodelSort.value : null;
                } else {
                        viewmodelSortValue = null;
                }
                if ((dirtyFlags & 0x680L) != 0) {
                        LiveValue viewmodelFilter = (viewmodel != null) ? viewmodel.filter : null;
                        updateLiveDataRegistration(7, viewmodelFilter);
                        viewmodelFilterValue = (viewmodelFilter != null) ? (java.lang.String) viewmodelFilter.value : null;
                } else {
                        viewmodelFilterValue = null;
                }
                if ((dirtyFlags & 0x700L) != 0) {
                        LiveValue viewmodelKeyword = (viewmodel != null) ? viewmodel.keyword : null;
                        updateLiveDataRegistration(8, viewmodelKeyword);
                        viewmodelKeywordValue = (viewmodelKeyword != null) ? (java.lang.String) viewmodelKeyword.value : null;
                } else {
                        viewmodelKeywordValue = null;
                }
        } else {
                viewmodelVisibleValue = false;
                viewmodelRefreshingValue = null;
                viewmodelSortValue = null;
                viewmodelChapterProgressGt0 = false;
                viewmodelLoadingValue = false;
                viewmodelChapterMangaId = 0;
                viewmodelEnabledValue = false;
                viewmodelFilterValue = null;
                viewmodelThumbItemValue = null;
                viewmodelKeywordValue = null;
                imageUrl = null;
        }
        // Each setter runs only under the same mask that computed its value, so no view is written
        // with an unread default.
        if ((dirtyFlags & 0x680L) != 0) {
            this.thumbItem.setBadgeText(viewmodelFilterValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            this.thumbItem.setBadgeVisibility(viewmodelLoadingValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            this.thumbItem.setButtonMoreVisible(viewmodelVisibleValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            this.thumbItem.setChecked(viewmodelRefreshingValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // The manga id goes to setData, while the title, progress and image URL come from the
            // same chapter read.
            this.thumbItem.setData(viewmodelChapterMangaId);
            this.thumbItem.setDownloadProgress(viewmodelChapterProgress);
            this.thumbItem.setDownloadProgressVisibility(viewmodelChapterProgressGt0);
            this.thumbItem.setImageUrl(imageUrl);
            this.thumbItem.setTitle(viewmodelChapterMangaTitle);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // The thumb item's ThumbState is applied as the download progress type.
            this.thumbItem.setDownloadProgressType(viewmodelThumbItemValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            this.thumbItem.setOnCustomClickListener(viewmodelSortValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            this.thumbItem.setSelectionVisible(viewmodelEnabledValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            // Bit 0x100 from the keyword value, or either view model bit, refreshes the subtitle.
            this.thumbItem.setSubtitle(viewmodelKeywordValue);
        }
    }
}
