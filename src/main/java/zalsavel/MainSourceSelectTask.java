/*
 * Runnable that shows the source captured at construction by calling MainSourceActivity.showSource
 * when run, with both the activity and the source fixed up front.
 */
package zalsavel;

import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.main.MainSourceActivity;

public final class MainSourceSelectTask implements Runnable {

    private final MainSourceActivity activity;
    private final MangaSource source;

    public MainSourceSelectTask(MainSourceActivity activity, MangaSource source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public final void run() {
        MainSourceActivity.showSource(this.activity, this.source);
    }
}
