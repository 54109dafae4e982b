/*
 * Callbacks for one ad request: ready, failure message, and closed.
 */
package zalsavel;

public interface ProviderListener {
  void onReady();

  void onError(String message);

  void onClosed();
}
