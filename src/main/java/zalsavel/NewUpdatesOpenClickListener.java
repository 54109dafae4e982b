/*
 * A click listener that opens FavoriteNewUpdatesActivity through the holder's host. It calls
 * openForResult with 20 and an empty Serializable array, so no extra values are passed along.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.updates.FavoriteNewUpdatesActivity;

import java.io.Serializable;

public final class NewUpdatesOpenClickListener implements View.OnClickListener
{
    private final FavoriteFragment.Holder holder;
    
    @Override
    public final void onClick(final View view) {
        // The host is read from the holder at click time, not at construction, so it uses whatever
        // host the holder has when the click happens.
        this.holder.host.openForResult(20, FavoriteNewUpdatesActivity.class, new Serializable[0]);
    }

    public NewUpdatesOpenClickListener(final FavoriteFragment.Holder holder) {
        this.holder = holder;
    }
}
