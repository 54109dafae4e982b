package zalsavel;

/**
 * Receives one float at a time, such as the progress of a long query.
 */
public interface FloatListener {
    void accept(float value);
}
