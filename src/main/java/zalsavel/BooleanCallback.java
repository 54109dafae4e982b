/*
 * RxJava consumer, shared as one instance, that casts each emitted value to Boolean and passes it
 * to ListHelper.access$5600.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class BooleanCallback implements Consumer {
    public static final BooleanCallback INSTANCE = new BooleanCallback();

    public BooleanCallback() {
    }

    @Override
    public final void accept(Object obj) {
        ListHelper.access$5600((Boolean) obj);
    }
}
