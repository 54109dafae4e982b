package zalsavel;

/**
 * A point of a zoom gesture (the pinch focus or a double tap) in view pixels, with the scale the
 * gesture asks for since its last event.
 */
public final class TouchEvent {
    public final float x;
    public final float y;
    private final float scaleFactor;

    public TouchEvent(float x, float y, float scaleFactor) {
        this.x = x;
        this.y = y;
        this.scaleFactor = scaleFactor;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }
}
