/*
 * Pair of int bounds, with end kept no lower than start at construction.
 */
package zalsavel;

public final class IntRange {
  public int start;
  public int end;

  public IntRange(int start, int end) {
    this.start = start;
    // An end below start is raised to start; for example, (5, 2) stores end 5. Later writes to the
    // public fields are not checked.
    this.end = end < start ? start : end;
  }
}
