package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;

import java.util.List;

/**
 * Hands each received list to showSources for the captured activity. The raw List is passed
 * unchecked.
 */
public final class MainSourceListConsumer implements cbj {
    private final MainSourceActivity activity;

    public MainSourceListConsumer(final MainSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void ˏ(final Object obj) {
        final List list = (List) obj;
        MainSourceActivity.showSources(this.activity, list);
    }
}
