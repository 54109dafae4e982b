package zalsavel;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's event stream: sync progress and results, favorite changes and the like are posted
 * here and observed by the screens that show them. Subscribers get the events posted after they
 * subscribe and pick the kinds they handle. The subscription screens' sheet, purchase and sign-in
 * events have streams of their own. Each stream is handed out typed as its reader wants it.
 */
public final class EventBus {
    public static final EventBus INSTANCE = new EventBus();
    public static final EventBus instance = INSTANCE;
    public static final Companion Companion = new Companion();

    private static final Subject<Object> events = PublishSubject.create().toSerialized();
    private static final Subject<Object> sheetEvents = PublishSubject.create().toSerialized();
    private static final Subject<Object> purchaseEvents = PublishSubject.create().toSerialized();
    private static final Subject<Object> authEvents = PublishSubject.create().toSerialized();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public static EventBus getBus() {
        return INSTANCE;
    }

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public static EventBus bus() {
        return INSTANCE;
    }

    public void post(Object event) {
        events.onNext(event);
    }

    @SuppressWarnings("unchecked")
    private static <T> Subject<T> typed(Subject<Object> subject) {
        return (Subject<T>) (Subject<?>) subject;
    }

    public static <T> Subject<T> events() {
        return typed(events);
    }

    public static <T> Subject<T> observe() {
        return typed(events);
    }

    public static <T> Subject<T> getEvents() {
        return typed(events);
    }

    public static <T> Subject<T> syncEvents() {
        return typed(events);
    }

    public static <T> Subject<T> getFavoriteEvents() {
        return typed(events);
    }

    public static <T> Subject<T> sheetEvents() {
        return typed(sheetEvents);
    }

    public static <T> Subject<T> purchaseEvents() {
        return typed(purchaseEvents);
    }

    public static <T> Subject<T> authEvents() {
        return typed(authEvents);
    }

    /**
     * The holder Kotlin callers reach the bus's functions through.
     */
    public static final class Companion {
        Companion() {
        }
    }
}
