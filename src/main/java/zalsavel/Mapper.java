package zalsavel;

/**
 * A simple function interface for mapping object <b>T</b> to object <b>R</b>.
 */
public interface Mapper<T, R> {

    /**
     * Applies this mapper to <b>input</b>.
     *
     * @param input the value to map.
     * @return the object mapped from <b>input</b>.
     */
    R apply(T input);
}
