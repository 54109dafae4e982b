/*
 * An Rx mapping function that casts each input to Boolean and replaces it with the result of
 * MainActivity.evaluateFlag for the captured activity, so that result becomes the next value in
 * the stream.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import io.reactivex.functions.Function;

public final class MainBooleanMapper implements Function {
    private final MainActivity activity;

    public MainBooleanMapper(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object apply(final Object obj) {
        final Boolean b = (Boolean) obj;
        return MainActivity.evaluateFlag(this.activity, b);
    }
}
