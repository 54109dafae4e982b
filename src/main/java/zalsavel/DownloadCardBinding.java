/*
 * Binds one download card view to a SearchItemsHolder. Setting the holder marks a dirty bit and
 * requests a rebind. executeBindings then reads the holder's download target to fill the card's
 * title, its action text and its click listener. The dirty bits live in mDirtyFlags under this
 * object's lock: 0x1 means a new holder and 0x2 means a full invalidation. The nested listener
 * keeps the last bound holder and opens one of two activities, chosen by the type of the target's
 * data.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.android.databinding.library.R;
import com.zalsavel.mangarock.android.common_ui.download.DownloadCardInfoView;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.auto_delete.DownloadAutoDeleteActivity;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.empty.DownloadEmptyActivity;

public final class DownloadCardBinding extends DownloadCardBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private DownloadCardClickListener clickHandler;
    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public DownloadCardBinding(BindingComponent bindingComponent, View root) {
        // One binding slot is enough: index 0 holds the root card view, and no views are looked up
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private DownloadCardBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (DownloadCardInfoView) bindings[0]);
        // Clears the view's tag once the view is held in cardInfoView. Storing this binding under
        // the dataBinding tag on the root ties the binding to that view.
        this.cardInfoView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty, so the first executeBindings fills the card even if no holder is
        // ever set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 stands for a full rebind and lies inside the 0x3 mask that
                // executeBindings tests.
                mDirtyFlags = 0x2L;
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
    public final void setDownloadInfo(SearchItemsHolder downloadInfo) {
        // The field is written outside the lock; only the dirty bit is guarded.
        this.downloadInfo = downloadInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // property id of the bound variable
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any other id returns false for the caller to handle. A value of the wrong type fails the
        // cast with a ClassCastException.
        if (23 == variableId) {
            setDownloadInfo((SearchItemsHolder) variable);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Flags are copied and cleared under the lock, so a holder set while binding runs leaves a
        // fresh bit for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String textAction = null;
        String textTitle;
        DownloadCardClickListener downloadInfoViewOnCardInfoViewClick;
        SearchItemsHolder downloadInfo = this.downloadInfo;

        // When bits are dirty but there is no holder, the else branch nulls the listener and both
        // texts, which clears the card.
        if ((dirtyFlags & 0x3L) != 0 && downloadInfo != null) {
            Context contextGetApplicationContext = Injector.component.context.get();
            DownloadTarget downloadInfoItemsDownloadTarget = downloadInfo.items.value;
            if (downloadInfoItemsDownloadTarget.data instanceof IntHolder) {
                IntHolder downloadTargetKindCastIntHolder = (IntHolder) downloadInfoItemsDownloadTarget.data;
                // The title is the count, then a space, then a localized string. A value of 3
                // yields 3 and a space followed by the empty_manga_title text.
                textTitle = new StringBuilder().append(downloadTargetKindCastIntHolder.value).append(" ").append(contextGetApplicationContext.getString(com.zalsavel.mangarock.android.app.R.string.empty_manga_title)).toString();
            }
            else {
                // An IndexHolder's index is formatted into d_chapter_will_delete; any other data
                // type gives an empty title.
                textTitle = downloadInfoItemsDownloadTarget.data instanceof IndexHolder
                        ? contextGetApplicationContext.getString(com.zalsavel.mangarock.android.app.R.string.d_chapter_will_delete,
                        Integer.valueOf(((IndexHolder) downloadInfoItemsDownloadTarget.data).index)) : "";
            }
            // The listener is created once and reused; only its holder is swapped on each bind.
            if (clickHandler == null) {
                downloadInfoViewOnCardInfoViewClick = new DownloadCardClickListener();
                clickHandler = downloadInfoViewOnCardInfoViewClick;
            }
            else {
                downloadInfoViewOnCardInfoViewClick = clickHandler;
            }
            downloadInfoViewOnCardInfoViewClick.value = downloadInfo;
            if (downloadInfo == null) {
                downloadInfoViewOnCardInfoViewClick = null;
            }
            // The action text is the same common_View string whenever a holder is present.
            textAction = Injector.component.context.get().getString(com.zalsavel.mangarock.android.app.R.string.common_View);
        }
        else {
            downloadInfoViewOnCardInfoViewClick = null;
            textTitle = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.cardInfoView.setOnClickListener(downloadInfoViewOnCardInfoViewClick);
            this.cardInfoView.setTextAction(textAction);
            this.cardInfoView.setTextTitle(textTitle);
        }
    }

    /**
     * Reads the holder that executeBindings last stored in value, so it expects a bind to have run
     * before the first click.
     */
    public static final class DownloadCardClickListener implements View.OnClickListener {
        SearchItemsHolder value;

        // Opens the screen that matches the kind of the download target
        @Override
        public final void onClick(View view) {
            SearchItemsHolder downloadInfo = value;
            Context context = view.getContext();
            DownloadTarget downloadTarget = downloadInfo.items.value;
            // Data that is neither an IntHolder nor an IndexHolder starts no activity.
            if (downloadTarget.data instanceof IntHolder) {
                context.startActivity(new Intent(context, DownloadEmptyActivity.class));
            } else if (downloadTarget.data instanceof IndexHolder) {
                context.startActivity(new Intent(context, DownloadAutoDeleteActivity.class));
            }
        }
    }
}
