/*
 * Adapts a View's ViewOverlay to the Overlay interface, so added drawables are drawn over the
 * view's content without taking part in its layout.
 */
package zalsavel;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

public class DrawableOverlay implements Overlay {
    private final ViewOverlay overlay;

    public DrawableOverlay(View view) {
        overlay = view.getOverlay();
    }

    @Override public void add(Drawable drawable) {
        overlay.add(drawable);
    }

    @Override public void remove(Drawable drawable) {
        overlay.remove(drawable);
    }
}
