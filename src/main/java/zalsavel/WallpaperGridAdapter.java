/*
 * Concrete WallpaperAdapter adding no behaviour beyond the base class.
 */
package zalsavel;

import android.content.Context;

public final class WallpaperGridAdapter extends WallpaperAdapter {
    public WallpaperGridAdapter(Context context) {
        super(context);
    }
}
