package zalsavel;

/**
 * {@link Transformation2} that returns the resource unchanged
 *
 */
public final class EmptyTransformation<T> implements Transformation2<T> {
    /**
     * One shared instance serves every type, since transform keeps no state and returns its input.
     */
    @SuppressWarnings("all")
    private static final Transformation2<?> EMPTY = new EmptyTransformation();

    @SuppressWarnings("unchecked")
    public static <T> EmptyTransformation<T> empty() {
        // The unchecked cast holds because this class never reads or creates a T.
        return (EmptyTransformation<T>) EMPTY;
    }

    @Override
    public final Transformable<T> transform(Transformable<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public final String getId() {
        return "";
    }
}
