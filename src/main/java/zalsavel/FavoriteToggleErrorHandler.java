/*
 * Error callback for the favorite subscription started in FavoriteToggleClickListener: it logs a
 * fixed message through the manga strip adapter's shared logger and, when the card's view sits in
 * a BaseActivity, shows the cannot-save-favorite toast.
 */
package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import io.reactivex.functions.Consumer;

final class FavoriteToggleErrorHandler implements Consumer {
    private final TargetedMangaStripAdapter.MangaViewHolder holder;

    @Override
    public final void accept(Object o) {
        TargetedMangaStripAdapter.MangaViewHolder mangaViewHolder = this.holder;
        Throwable it = (Throwable) o;
        {
            TargetedMangaStripAdapter.logger.error("strip for you. Failed to toggle favorite!", new Object[0]);
            Context context = mangaViewHolder.itemView.getContext();
            // Any other context type gets only the log entry, with no toast shown.
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).showToast(R.string.toast_cannot_save_favorite_manga);
            }
        }
    }

    public FavoriteToggleErrorHandler(TargetedMangaStripAdapter.MangaViewHolder mangaViewHolder) {
        this.holder = mangaViewHolder;
    }
}
