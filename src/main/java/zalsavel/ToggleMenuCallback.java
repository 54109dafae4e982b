/*
 * Serves as the success consumer of a favorite-state lookup. It holds the popup's inputs until the
 * state arrives, then hands them all, with the state, to MangaPopupMenu.showPopup.
 */
package zalsavel;

import android.view.View;

import io.reactivex.functions.Consumer;

/**
 * Receives the title's favorite state and shows the title card's menu with it.
 */
final class ToggleMenuCallback implements Consumer<Boolean> {
    private final MangaPopupMenu menu;
    private final View anchor;
    private final int menuRes;
    private final boolean showClearItem;

    ToggleMenuCallback(MangaPopupMenu menu, View anchor, int menuRes, boolean showClearItem) {
        this.menu = menu;
        this.anchor = anchor;
        this.menuRes = menuRes;
        this.showClearItem = showClearItem;
    }

    @Override
    public void accept(Boolean isFavorite) {
        MangaPopupMenu.showPopup(menu, anchor, menuRes, showClearItem, isFavorite);
    }
}
