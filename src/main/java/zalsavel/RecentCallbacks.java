package zalsavel;

/**
 * Callback interfaces for show and hide notices and for consuming a single int.
 */
public interface RecentCallbacks {

  interface RecentVisibilityListener {
    void onShow();

    void onHide();
  }

  interface IntConsumer {
    void accept(int p1);
  }
}
