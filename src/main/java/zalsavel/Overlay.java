package zalsavel;

import android.graphics.drawable.Drawable;

/**
 * Drawables drawn over a view, on top of its content (DrawableOverlay puts them on the view's own
 * ViewOverlay).
 */
public interface Overlay {
    void add(Drawable drawable);

    void remove(Drawable drawable);
}
