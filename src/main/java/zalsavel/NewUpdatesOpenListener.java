/*
 * A click listener that opens FavoriteNewUpdatesActivity by calling openForResult on the holder's
 * host. It passes 20 and an empty Serializable array.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.favorite.FavoriteFragment;
import com.zalsavel.mangarock.android.screens_v3.main.favorite.updates.FavoriteNewUpdatesActivity;

import java.io.Serializable;

public final class NewUpdatesOpenListener implements View.OnClickListener {
    private final FavoriteFragment.Holder holder;
    
    public NewUpdatesOpenListener(final FavoriteFragment.Holder holder) {
        this.holder = holder;
    }
    
    @Override
    public final void onClick(final View view) {
        // holder.host is looked up at each click, so the listener follows any host set on the
        // holder after it was built.
        this.holder.host.openForResult(20, FavoriteNewUpdatesActivity.class, new Serializable[0]);
    }
}
