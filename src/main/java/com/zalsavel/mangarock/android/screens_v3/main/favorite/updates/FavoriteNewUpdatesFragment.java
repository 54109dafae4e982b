/*
 * Narrows the shared favorites screen to titles with new chapters. The constructor sets the
 * inherited newUpdatesOnly flag, and the menu loses its group-by-sources item. The edit dialog,
 * its two listeners and the sort listener are swapped for update-specific ones, and each is handed
 * this fragment. The static callbacks work through the fragment's presenter: a sort choice stores
 * the order and then refreshes. A confirmed edit clears the new updates of the checked ids in
 * FavoriteStore before refreshing, so cleared titles leave the list.
 */
package com.zalsavel.mangarock.android.screens_v3.main.favorite.updates;

import android.view.Menu;
import android.view.MenuInflater;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.EditFavoriteDialogFragment;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.updates.edit.EditFavoriteNewUpdatesDialogFragment;

import java.util.List;

import io.reactivex.internal.functions.Functions;
import zalsavel.EditUpdatesConfirmListener;
import zalsavel.FavoriteStore;
import zalsavel.RecyclerItem;
import zalsavel.RxComposerHolder;
import zalsavel.SortSelector;
import zalsavel.UpdatesConfirmListener;
import zalsavel.UpdatesSortSelectionListener;

/**
 * The favorites with new chapters. Its edit dialog marks the new chapters of the titles checked as
 * seen, which takes them off this list.
 */
public class FavoriteNewUpdatesFragment extends FavoriteFragment {
    public FavoriteNewUpdatesFragment() {
        newUpdatesOnly = true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Runs after super so the base menu is in place first; removeItem does nothing if no item
        // has that id.
        menu.removeItem(R.id.action_group_by_sources);
    }

    @Override
    protected EditFavoriteDialogFragment createEditDialog(List<RecyclerItem> titles) {
        return EditFavoriteNewUpdatesDialogFragment.newInstance(titles);
    }

    @Override
    protected void attachEditDialog(EditFavoriteDialogFragment dialog) {
        // The cast holds because createEditDialog here always builds an
        // EditFavoriteNewUpdatesDialogFragment; a dialog of another type would throw
        // ClassCastException.
        dialog.listener = new EditUpdatesConfirmListener(this, (EditFavoriteNewUpdatesDialogFragment) dialog);
        dialog.closeListener = new UpdatesConfirmListener(this);
    }

    @Override
    protected SortSelector.SortSelectionListener createSortListener() {
        return new UpdatesSortSelectionListener(this);
    }

    /** The edit dialog closed without a change: the list is shown as it is now. */
    public static void onDialogConfirmed(FavoriteNewUpdatesFragment fragment) {
        fragment.presenter.refresh(false);
    }

    /** The new chapters of the titles checked are marked as seen. */
    public static void onEditDialogConfirmed(final FavoriteNewUpdatesFragment fragment, EditFavoriteNewUpdatesDialogFragment dialog) {
        List<Integer> ids = dialog.getSelectedIds();
        // With no titles checked, nothing is written to the store and the list is not refreshed.
        if (ids.isEmpty()) {
            return;
        }
        // The refresh happens only in the success consumer, and runs whatever Boolean arrives; on
        // failure the error is only logged, so the titles stay on screen.
        FavoriteStore.getInstance().clearNewUpdates(ids)
                .compose(fragment.<Boolean>bindToLifecycle())
                .compose(RxComposerHolder.<Boolean>applySchedulers())
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean done) {
                        fragment.presenter.refresh(false);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        LOGGER.error(error, "Failed to clear new updates!");
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public static void onSortSelected(FavoriteNewUpdatesFragment fragment, int sortBy) {
        // The order is stored before the refresh so the reload uses it.
        fragment.presenter.setSortBy(sortBy);
        fragment.presenter.refresh(false);
    }
}
