/*
 * An Rx consumer that casts each item to RockChange and passes it to MainActivity.onRockChange for
 * the activity given at construction; an item of any other type throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.RockChange;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import io.reactivex.functions.Consumer;

public final class MainRockChangeConsumer implements Consumer {
    private final MainActivity activity;

    public MainRockChangeConsumer(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(final Object obj) {
        final RockChange rockChange = (RockChange) obj;
        MainActivity.onRockChange(this.activity, rockChange);
    }
}
