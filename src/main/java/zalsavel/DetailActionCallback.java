package zalsavel;

/**
 * The button of a wallpaper detail dialog was pressed.
 */
public interface DetailActionCallback {
    void onAction();
}
