/*
 * Handles the script's answer for one page of a page-by-page chapter. The url is parsed and
 * appended to the chapter's images, the row is refreshed and prepareNext runs. Nothing is done
 * once the activity is finishing.
 */
package zalsavel;

import android.webkit.ValueCallback;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity$1;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;

/**
 * The image url of the page being read in a page-by-page chapter; stored for that page (empty
 * when the script found none), then the next page is prepared.
 */
final class TroubleShooterImageUrlCallback implements ValueCallback {
    private final TroubleShooterActivity$1 client;
    private final int position;
    private final boolean pageByPage;

    public TroubleShooterImageUrlCallback(TroubleShooterActivity$1 client, int position, boolean pageByPage) {
        this.client = client;
        this.position = position;
        this.pageByPage = pageByPage;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        TroubleShooterActivity$1 client = this.client;
        String s = (String) obj;
        if (!client.this$0.isFinishing()) {
            TroubleShooterActivity.getLogger().debug("PREPARE_DATA getImageURL: " + s, new Object[0]);
            String url = JsResults.parseString(s);
            TroubleShootData.Chapter chapter = TroubleShooterActivity.getChapterData(client.this$0).chapters.get(position);
            // Marks the chapter itself; the pageByPage field handed to prepareNext is the
            // constructor's value.
            chapter.pageByPage = true;
            // An empty string keeps one entry per page, so nextPageUrl still moves on. With three
            // pages and one image, this answer becomes the second image, and nextPageUrl then
            // gives the third page.
            chapter.images.add(url != null ? url : "");
            client.this$0.mRecyclerView.getAdapter().notifyItemChanged(position);
            TroubleShooterActivity.prepareNext(client.this$0, pageByPage);
        }
    }
}
