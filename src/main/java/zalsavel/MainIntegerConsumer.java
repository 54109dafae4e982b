/*
 * An Rx consumer that casts each item to Integer and passes it, together with the captured
 * activity, to MainActivity.showCount.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import io.reactivex.functions.Consumer;

public final class MainIntegerConsumer implements Consumer {
    private final MainActivity activity;

    public MainIntegerConsumer(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(final Object obj) {
        final Integer n = (Integer) obj;
        MainActivity.showCount(this.activity, n);
    }
}
