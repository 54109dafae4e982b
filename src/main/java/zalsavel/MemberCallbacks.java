package zalsavel;

import java.util.Collection;

/**
 * Callback interfaces: one takes a collection of integer ids, the other a start and stop lifecycle
 * pair.
 */
public interface MemberCallbacks {

  interface IdsConsumer {
    void accept(Collection<Integer> idsCollection);
  }

  interface MemberLifecycle<T> {
    void onStart();
    void onStop();
  }
}
