package zalsavel;

/**
 * Told when a zoomable image starts zooming, changes its zoom, and is back at its resting zoom.
 */
public interface ZoomStateListener {
    void onZoomStart();

    void onZoomChanged();

    void onZoomReset();
}
