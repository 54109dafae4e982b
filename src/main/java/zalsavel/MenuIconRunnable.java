/*
 * Runs after the pop animation delay to swap the gift item's icon to the looping animation and
 * start it. It does this only if the presenter's current menu item still exists and is visible.
 */
package zalsavel;

import android.graphics.drawable.AnimationDrawable;
import android.view.MenuItem;

import com.zalsavel.mangarock.android.app.R;

final class MenuIconRunnable implements Runnable {
    private final GiftMenuPresenter adPresenter;
    private final MenuItem item;

    public MenuIconRunnable(GiftMenuPresenter p, MenuItem item) {
        this.adPresenter = p;
        this.item = item;
    }

    @Override
    public final void run() {
        MenuItem findItem = this.adPresenter.toolbar.getMenu().findItem(this.adPresenter.menuItemId);
        boolean visible = findItem != null && findItem.isVisible();
        if (visible) {
            this.item.setIcon(R.drawable.v3_animation_list_surprised_loop);
            ((AnimationDrawable) this.item.getIcon()).start();
        }
    }
}
