package zalsavel;

/**
 * A feature shown in the carousel of a landing page section; all of a section's features take the
 * height of its tallest caption.
 */
public abstract class LandingWidget extends BindableItem {
    /** The height of the section's captions in pixels (0: their own height). */
    int captionHeight;
}
