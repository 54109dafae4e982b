/*
 * An Rx consumer that casts each item to Boolean and hands it, together with the captured
 * MainActivity, to MainActivity.updateFlag; a non-Boolean item throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import io.reactivex.functions.Consumer;

public final class MainBooleanConsumer implements Consumer {
    private final MainActivity activity;

    public MainBooleanConsumer(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(final Object obj) {
        final Boolean b = (Boolean) obj;
        MainActivity.updateFlag(this.activity, b);
    }
}
