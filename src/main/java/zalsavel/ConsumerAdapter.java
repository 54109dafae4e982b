package zalsavel;

/**
 * Lets a two-argument ceA be used where a cbg is expected; the call's result is not returned.
 */
public final class ConsumerAdapter implements cbg {
    private final ceA consumer;

    public ConsumerAdapter(ceA consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void ˎ(Object view, Object value) {
        Object unit = consumer.ˏ(view, value);
        ceF.ˊ(unit, "invoke(...)");
    }
}
