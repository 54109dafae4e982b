/*
 * Describes one event-handler method with its event type, ThreadMode, priority and sticky flag.
 * Equality is defined by a lazily built text key made from the declaring class, the method name
 * and the event type.
 */
package zalsavel;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public final class SubscriberMethod {
    final Method method;
    final ThreadMode threadMode;
    final Class<?> eventType;
    final int priority;
    final boolean sticky;

    /**
     * Used for efficient comparison
     */
    String cachedKey;

    public SubscriberMethod(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof SubscriberMethod) {
            // Both keys are built before comparing. The key ignores threadMode, priority and
            // sticky, so entries for the same method and event type are equal whatever those
            // values are.
            buildKey();
            SubscriberMethod otherSubscriberMethod = (SubscriberMethod)other;
            otherSubscriberMethod.buildKey();
            return cachedKey.equals(otherSubscriberMethod.cachedKey);
        } else {
            return false;
        }
    }

    /**
     * Synchronized so that the key is built at most once per instance. For example, method onEvent
     * declared in a.B with event type a.E gives the key "a.B#onEvent(a.E".
     */
    private synchronized void buildKey() {
        if (cachedKey == null) {
            final StringBuilder result = new StringBuilder(64);
            result.append(method.getDeclaringClass().getName());
            result.append('#').append(method.getName());
            result.append('(').append(eventType.getName());
            cachedKey = result.toString();
        }
    }

    @Override
    public final int hashCode() {
        return method.hashCode();
    }
}
