package zalsavel;

import io.reactivex.functions.BiConsumer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lets a two-argument Function2 be used where a BiConsumer is expected; the call's result is not returned.
 */
public final class ConsumerAdapter implements BiConsumer {
    private final Function2 consumer;

    public ConsumerAdapter(Function2 consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(Object view, Object value) {
        Object unit = consumer.invoke(view, value);
        Intrinsics.checkExpressionValueIsNotNull(unit, "invoke(...)");
    }
}
