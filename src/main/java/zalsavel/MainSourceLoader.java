/*
 * Callable that loads sources for the position given at construction through the static
 * MainSourceActivity.loadSources, holding no activity.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;

import java.util.concurrent.Callable;

public final class MainSourceLoader implements Callable {
    private final int position;

    public MainSourceLoader(int pos) {
        this.position = pos;
    }

    @Override
    public final Object call() {
        return MainSourceActivity.loadSources(this.position);
    }
}
