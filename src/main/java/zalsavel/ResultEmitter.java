package zalsavel;

/**
 * Receives the result of a background computation, then its end.
 */
public interface ResultEmitter {
    void emit(Object result);

    void complete();
}
