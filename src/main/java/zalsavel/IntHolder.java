/*
 * Mutable box for a single int, written through the public value field.
 */
package zalsavel;

public final class IntHolder {
  public int value;

  public IntHolder(int value) {
    this.value = value;
  }
}
