/*
 * Task failure listener holding no state; each failure exception is handed to
 * AppBootstrap.rethrow.
 */
package zalsavel;

import com.google.android.gms.tasks.OnFailureListener;

final class SyncFailureHandler implements OnFailureListener {
    public static final SyncFailureHandler instance = new SyncFailureHandler();

    public SyncFailureHandler() {}

    @Override
    public void onFailure(Exception e) {
        AppBootstrap.rethrow(e);
    }
}
