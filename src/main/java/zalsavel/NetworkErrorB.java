/*
 * ApiException subtype whose constructor passes status code and reason phrase straight to its
 * parent.
 */
package zalsavel;

public final class NetworkErrorB extends ApiException {

  public NetworkErrorB(int statusCode, String reasonPhrase) {
    super(statusCode, reasonPhrase);
  }
}
