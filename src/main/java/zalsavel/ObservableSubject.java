/*
 * Base for the singleton subjects: it keeps a public list of observers, calls onNotify on each in
 * list order when notified, and removes one on request. There is no add method, so observers are
 * added straight to the list.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.List;

public abstract class ObservableSubject<T> {
  public List<ActivityObserver<T>> observers = new ArrayList<ActivityObserver<T>>();

  public final void notifyObservers(T updateData) {
    if (observers == null || observers.isEmpty()) return;
    for (ActivityObserver<T> observer : observers) {
      observer.onNotify(updateData);
    }
  }

  public final void removeObserver(ActivityObserver<T> observer) {
    if (observers == null || observers.isEmpty()) return;
    observers.remove(observer);
  }
}
