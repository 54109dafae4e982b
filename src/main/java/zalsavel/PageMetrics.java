package zalsavel;

import io.reactivex.Observable;

/**
 * A page image as the zooming image views lay it out: its file, its size, the scale and zoom at
 * which it fits the viewer, the zoom and offset it is shown at now, and its loading state.
 */
public interface PageMetrics {
    String getPath();

    int getWidth();

    int getHeight();

    /** The part of the viewer width the page takes when it fits. */
    float getFitScale();

    /** The zoom at which the whole page fits the viewer. */
    float getFitZoom();

    float getZoom();

    int getScaledWidth();

    int getScaledHeight();

    /** The horizontal offset the page is shown at; null for the default place. */
    Float getOffsetX();

    Observable<Integer> observeStatus();
}
