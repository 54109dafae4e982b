/*
 * Registers the viewer's default preference values in init: twelve booleans and two integers.
 * Seven booleans default to true, among them smart reading, new-chapter display and both
 * reading-direction keys. Volume navigation and its reversal, double-back exit, and the zoom and
 * orientation locks default to false. The custom brightness level defaults to -1 and
 * viewer-num-open-pref to 0.
 */
package zalsavel;

public final class ViewerFlags extends CachedPreferences implements ViewerPreferences {
    @Override
    protected final void init() {
        super.setDefaultBoolean("viewer-double-back-to-exit", false);
        super.setDefaultBoolean("viewer-smart-reading", true);
        super.setDefaultBoolean("viewer-show-new-chapter", true);
        super.setDefaultBoolean("viewer-volume-navigation", false);
        super.setDefaultBoolean("viewer-reverse-volume-button", false);
        super.setDefaultBoolean("viewer-reading-direction", true);
        super.setDefaultBoolean("viewer-reading-mode", true);
        super.setDefaultBoolean("viewer-auto-lock-zoom", false);
        super.setDefaultBoolean("viewer-lock-orientation", false);
        super.setDefaultBoolean("viewer-enable-device-brightness", true);
        super.setDefaultInt("viewer-custom-brightness-level", -1);
        super.setDefaultBoolean("viewer-auto-lock-screen-dim", true);
        super.setDefaultInt("viewer-num-open-pref", 0);
        super.setDefaultBoolean("viewer-auto-reading-direction", true);
    }
}
