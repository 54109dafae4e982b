/*
 * Checked exception carrying only a detail message, with a fixed serialization version.
 */
package zalsavel;

public final class DataException extends Exception {

  private static final long serialVersionUID = 1L;

  public DataException(String detailMessage) {
    super(detailMessage);
  }
}
