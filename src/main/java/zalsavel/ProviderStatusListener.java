/*
 * Reports whether connecting an ad network succeeded, with a message on failure.
 */
package zalsavel;

public interface ProviderStatusListener {
  void onSuccess(AdNetwork adNetwork);

  void onFailed(AdNetwork adNetwork, String error);
}
