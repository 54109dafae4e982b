package zalsavel;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Screen-to-screen notices (links to open, refresh requests ...): post one, and every observer of
 * its kind gets it.
 */
public final class EventHub {
    private static final EventHub instance = new EventHub();

    public final Subject<Object> subject = PublishSubject.create().toSerialized();
    public final Observable<Object> observable = subject;

    private EventHub() {
    }

    public static EventHub getInstance() {
        return instance;
    }

    public static EventHub getDefault() {
        return instance;
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    public <T> Observable<T> observe(Class<T> type) {
        return subject.ofType(type);
    }
}
