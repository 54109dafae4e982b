/*
 * Runnable that calls MainActivity.refresh on the captured activity each time it runs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

public final class MainActivityRefresher implements Runnable {
    private final MainActivity activity;
    
    public MainActivityRefresher(MainActivity mainActivity) {
        activity = mainActivity;
    }
    
    @Override
    public final void run() {
        MainActivity.refresh(activity);
    }
}
