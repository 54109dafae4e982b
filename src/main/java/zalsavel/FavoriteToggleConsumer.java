/*
 * RxJava consumer that receives a favorite state as a Boolean and posts a FavoriteChangedEvent for
 * the manga. When the holder's view context is a BaseActivity, it also shows a HUD with a matching
 * icon and message. In every case it logs the bookmark change through FirebaseEventLogger.
 */
package zalsavel;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import io.reactivex.functions.Consumer;

final class FavoriteToggleConsumer implements Consumer {
    private final TargetedMangaStripAdapter.MangaViewHolder holder;

    private final TargetedManga manga;

    @Override
    public final void accept(Object o) {
        TargetedMangaStripAdapter.MangaViewHolder viewHolder = holder;
        TargetedManga manga = this.manga;
        final Boolean isFavorite = (Boolean) o;
        EventBus.getInstance().post(new FavoriteChangedEvent(manga.mid, isFavorite));
        final Context context = viewHolder.itemView.getContext();
        // In any other context no HUD appears, but the event is still posted and the change is
        // still logged.
        if (context instanceof BaseActivity) {
            final BaseActivity baseActivity = (BaseActivity) context;
            // A theme config value of 1 selects the dark icons; any other value, including the
            // default 0, selects the light ones.
            final int addDrawable = AppPreferences.getInt("app-theme-config-value", 0) == 1 ? R.drawable.v3_vector_ic_add_to_favorites_dark : R.drawable.v3_vector_ic_add_to_favorites_light;
            final int removeDrawable = AppPreferences.getInt("app-theme-config-value", 0) == 1 ? R.drawable.v3_vector_ic_removed_from_favorite_dark : R.drawable.v3_vector_ic_removed_from_favorite_light;
            // A true state shows the added icon and message, false shows the removed ones, with a
            // duration argument of 1500.
            baseActivity.showHud(isFavorite ? ContextCompat.getDrawable(baseActivity, addDrawable) : ContextCompat.getDrawable(baseActivity, removeDrawable),
                    isFavorite ? baseActivity.getString(R.string.hud_added_to_favorites) : baseActivity.getString(R.string.hud_removed_to_favorites),
                    1500, false);
        }
        FirebaseEventLogger.logMangaBookmark(manga.sourceId, manga.mid, isFavorite, true);
    }

    public FavoriteToggleConsumer(TargetedMangaStripAdapter.MangaViewHolder holder, TargetedManga manga) {
        this.holder = holder;
        this.manga = manga;
    }
}
