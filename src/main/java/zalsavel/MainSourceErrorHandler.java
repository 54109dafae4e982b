package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;

public final class MainSourceErrorHandler implements cbj {
    private final MainSourceActivity activity;

    public MainSourceErrorHandler(MainSourceActivity activity) {
        this.activity = activity;
    }

    /**
     * Load errors go to the activity. Input must be a Throwable.
     */
    @Override
    public final void ˏ(Object o) {
        MainSourceActivity.handleLoadError(this.activity, (Throwable) o);
    }
}
