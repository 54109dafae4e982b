/*
 * Applies a fetched page list to the chapter at the captured position, then advances preparation,
 * passing on the page-by-page flag chosen earlier.
 */
package zalsavel;

import android.webkit.ValueCallback;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity$1;

final class TroubleShooterPageUpdateCallback implements ValueCallback {
    private final TroubleShooterActivity$1 client;
    private final int position;
    private final boolean pageByPage;

    public TroubleShooterPageUpdateCallback(TroubleShooterActivity$1 client, int position, boolean pageByPage) {
        this.client = client;
        this.position = position;
        this.pageByPage = pageByPage;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        TroubleShooterActivity$1 client = this.client;
        int position = this.position;
        boolean pageByPage = this.pageByPage;
        String s = (String) obj;
        // Nothing runs once the activity is finishing, and that includes prepareNext.
        if (!client.this$0.isFinishing()) {
            TroubleShooterActivity.getLogger().debug("PREPARE_DATA getPageList: " + s, new Object[0]);
            // A false return from updatePages only refreshes that row in the recycler view; a true
            // return hands the position to onPageListParsed.
            if (!TroubleShooterActivity.getChapterData(client.this$0).updatePages(position, s)) {
                client.this$0.mRecyclerView.getAdapter().notifyItemChanged(position);
            } else {
                TroubleShooterActivity.onPageListParsed(client.this$0, position);
            }
            // Runs after either branch, so preparation continues whether or not the pages were
            // updated.
            TroubleShooterActivity.prepareNext(client.this$0, pageByPage);
        }
    }
}
