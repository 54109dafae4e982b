/*
 * Holds one observable LiveValue string that starts as null.
 */
package zalsavel;

public final class StringHolderContainer {
  public LiveValue<String> stringHolder = new LiveValue<>(null);
}
