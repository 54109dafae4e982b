package zalsavel;

/**
 * Item that exposes a type and a name
 *
 */
public interface TypeNamed {
    /**
     * {@link Class} of {@link TypeNamed} item
     *
     * @return type of the item
     */
    Class getType();

    /**
     * {@link String} name of current {@link TypeNamed} item
     *
     * @return name of the item
     */
    String getName();
}
