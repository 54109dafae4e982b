/*
 * Shared Callable that calls AccountAccessors.loadSnapshot on each call and returns its result as
 * is.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class SnapshotCallable implements Callable<Object> {
  public static final SnapshotCallable INSTANCE = new SnapshotCallable();

  public SnapshotCallable() {}

  @Override final public Object call() {
    return AccountAccessors.loadSnapshot();
  }
}
