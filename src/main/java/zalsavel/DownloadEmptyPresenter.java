package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.app.R;

public class  DownloadEmptyPresenter extends BaseEmptyPresenter {

    @Override
    public final void onDelete(int position) {
        Context context = ((BaseEmptyPresenter) this).view.getContext();
        ConfirmDeleteListener confirmDeleteListener = new ConfirmDeleteListener(this, position);
        DialogHelper.showDeleteConfirmDialog(context, confirmDeleteListener);
    }

    protected boolean isEmptyAllowed() {
        return true;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.v3_empty_search_default;
    }

    /**
     * With no more items, an empty result shows the empty view instead of the third state.
     */
    protected boolean hasMoreItems() {
        return false;
    }

    @Override
    public caU load(boolean ignoreState) {
        // Only when ignoreState is set is the first state flag shown before querying.
        if (ignoreState) {
            showState(true, false, false, false);
        }

        caE mainObservable = repository.query(getQuery());
        cbk mapper = new ListMapper2(this);
        cbt.ˏ(mapper, "mapper is null");
        // ListMapper2 turns each query result into a ListResult before ListResultConsumer receives
        // it.
        ccw mapped = new ccw<>(mainObservable, mapper);
        // Pass the mapped stream through the assembly hook when one is installed
        cbk assemblyHook = cdB.ॱॱ;
        caE hooked = assemblyHook != null ? (caE) cdB.ˊ(assemblyHook, mapped) : mapped;

        return caE.ˎ(cbt.ˏ(RxComposerHolder.get(), "composer is null").ˏ(hooked))
                .ˏ(new ListResultConsumer(this),
                        new ErrorHandler2(this), cbw.ˋ, cbw.ˎ());
    }
}
