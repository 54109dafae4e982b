/*
 * Holder for the loading row; WallpaperAdapter never binds an item to it.
 */
package zalsavel;

import android.view.View;

public final class LoadingViewHolder extends BindableViewHolder {
    public LoadingViewHolder(View view) {
        super(view);
    }
}
