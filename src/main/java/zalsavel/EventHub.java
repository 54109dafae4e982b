package zalsavel;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Screen-to-screen notices (links to open, refresh requests ...): post one, and every observer of
 * its kind gets it.
 */
public final class EventHub {
    private static final EventHub instance = new EventHub();

    public final Subject<Object> subject = PublishSubject.create().toSerialized();
    public final Observable<Object> observable = subject;
    /**
     * The last link (TextValue) posted and not yet delivered: the launcher posts it in onStart,
     * before the home screen observes links, so it waits here for the first observer of links.
     */
    private final AtomicReference<TextValue> pendingLink = new AtomicReference<>();

    private EventHub() {
    }

    public static EventHub getInstance() {
        return instance;
    }

    public static EventHub getDefault() {
        return instance;
    }

    public void post(Object event) {
        if (event instanceof TextValue) {
            pendingLink.set((TextValue) event);
        }
        subject.onNext(event);
    }

    public <T> Observable<T> observe(Class<T> type) {
        if (type != TextValue.class) {
            return subject.ofType(type);
        }
        // A link is delivered once: to the observers there when it is posted, or else to the
        // first observer of links that comes later.
        final Observable<T> links = subject.ofType(type).doOnNext(link -> pendingLink.compareAndSet((TextValue) link, null));
        return Observable.defer(() -> {
            TextValue link = pendingLink.getAndSet(null);
            return link == null ? links : links.startWith(type.cast(link));
        });
    }
}
