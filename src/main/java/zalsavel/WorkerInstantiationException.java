/*
 * Checked exception carrying only a message and a cause, with a fixed serialization id.
 */
package zalsavel;

public final class WorkerInstantiationException extends Exception {

  private static final long serialVersionUID = 1112493363728774021L;

  public WorkerInstantiationException(String termination, Throwable throwable) {
    super(termination, throwable);
  }
}
