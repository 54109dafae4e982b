/*
 * Mutable box around one int index, shared and updated through its public field.
 */
package zalsavel;

public final class IndexHolder {
  public int index;

  public IndexHolder(int index) {
    this.index = index;
  }
}
