/*
 * ApiException subtype whose constructor passes status code and reason phrase straight to its
 * parent.
 */
package zalsavel;

public final class NetworkErrorA extends ApiException {

  public NetworkErrorA(int statusCode, String reasonPhrase) {
    super(statusCode, reasonPhrase);
  }
}
