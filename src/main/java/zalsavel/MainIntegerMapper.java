/*
 * A stateless mapping function, shared through the single instance field, that casts each input to
 * Integer and replaces it with MainActivity.computeCount.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import io.reactivex.functions.Function;

public final class MainIntegerMapper implements Function {
    public static final MainIntegerMapper instance = new MainIntegerMapper();

    @Override
    public final Object apply(final Object obj) {
        final Integer n = (Integer) obj;
        return MainActivity.computeCount(n);
    }
}
