/*
 * Glide Transformation that hands back the same Resource it receives, whatever the target width
 * and height.
 */
package zalsavel;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

/**
 * {@link Transformation} that returns the resource unchanged
 *
 */
public final class EmptyTransformation<T> implements Transformation<T> {
    /**
     * One shared instance serves every type, since transform keeps no state and never touches T.
     */
    @SuppressWarnings("all")
    private static final Transformation<?> EMPTY = new EmptyTransformation();

    @SuppressWarnings("unchecked")
    public static <T> EmptyTransformation<T> empty() {
        return (EmptyTransformation<T>) EMPTY;
    }

    @Override
    public final Resource<T> transform(Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public final String getId() {
        return "";
    }
}
