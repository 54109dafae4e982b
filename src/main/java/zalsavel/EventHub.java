package zalsavel;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Screen-to-screen notices (links to open, refresh requests ...): post one, and every observer of
 * its kind gets it.
 */
public final class EventHub {
    private static final EventHub instance = new EventHub();

    public final Subject<Object> subject = PublishSubject.create().toSerialized();
    public final Observable<Object> observable = subject;
    /**
     * The kinds the launcher posts in onStart, before the home screen observes them: a link
     * (TextValue) and a referral code cached (EmptyBase).
     */
    private static final List<Class<?>> WAITING = Arrays.<Class<?>>asList(TextValue.class, EmptyBase.class);
    /** The last notice of each of those kinds posted and not yet delivered, waiting for the first observer of its kind. */
    private final Map<Class<?>, Object> pending = new ConcurrentHashMap<>();

    private EventHub() {
    }

    public static EventHub getInstance() {
        return instance;
    }

    public static EventHub getDefault() {
        return instance;
    }

    public void post(Object event) {
        if (WAITING.contains(event.getClass())) {
            pending.put(event.getClass(), event);
        }
        subject.onNext(event);
    }

    public <T> Observable<T> observe(Class<T> type) {
        if (!WAITING.contains(type)) {
            return subject.ofType(type);
        }
        // Such a notice is delivered once: to the observers there when it is posted, or else to
        // the first observer of its kind that comes later.
        final Observable<T> notices = subject.ofType(type).doOnNext(notice -> pending.remove(type, notice));
        return Observable.defer(() -> {
            Object notice = pending.remove(type);
            return notice == null ? notices : notices.startWith(type.cast(notice));
        });
    }
}
