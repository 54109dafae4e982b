/*
 * Shows a pop-up menu anchored to the tapped more button, built from the download-only menu
 * resource. Its download item is wired to MangaMenuItemListener for the card's manga.
 */
package zalsavel;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;

final class MoreMenuClickListener implements View.OnClickListener {
    private final TargetedMangaStripAdapter.MangaViewHolder holder;
    private final TargetedManga manga;

    @Override
    public final void onClick(View it) {
        TargetedMangaStripAdapter.MangaViewHolder holder = this.holder;
        TargetedManga manga = this.manga;
        {
            Context context = holder.itemView.getContext();
            // The pop-up is built on a themed wrapper of the card's context, while the item
            // listener below receives the unwrapped context.
            Context themedContext = ThemeResourceHelper.createThemedContext(context);
            PopupMenu popupMenu = new PopupMenu(themedContext, it);
            popupMenu.inflate(R.menu.v3_menu_download_only);
            Menu menu = popupMenu.getMenu();
            // findItem returns null if the inflated menu has no action_download, so the menu
            // resource and this id must stay in step.
            MenuItem item = menu.findItem(R.id.action_download);
            item.setOnMenuItemClickListener(new MangaMenuItemListener(context, manga));
            popupMenu.show();
        }
    }

    public MoreMenuClickListener(TargetedMangaStripAdapter.MangaViewHolder mangaViewHolder, TargetedManga manga) {
        this.holder = mangaViewHolder;
        this.manga = manga;
    }
}
