/*
 * Handles the script's page-list answer for the chapter at position. The answer is parsed into the
 * chapter's pages and, when there are any, copied as its images; prepareNext then runs. Nothing is
 * done once the activity is finishing.
 */
package zalsavel;

import android.webkit.ValueCallback;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity$1;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;

/**
 * The page list of a chapter whose images all sit in one page: the list is the image urls, so the
 * chapter is prepared once it is stored.
 */
final class TroubleShooterFullPageListCallback implements ValueCallback {
    private final TroubleShooterActivity$1 client;
    private final int position;
    private final boolean pageByPage;

    public TroubleShooterFullPageListCallback(TroubleShooterActivity$1 client, int position, boolean pageByPage) {
        this.client = client;
        this.position = position;
        this.pageByPage = pageByPage;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        TroubleShooterActivity$1 client = this.client;
        String s = (String) obj;
        // Keeps a late answer from changing the chapter data or list of a closing screen, or
        // starting more work.
        if (!client.this$0.isFinishing()) {
            TroubleShooterActivity.getLogger().debug("PREPARE_DATA getPageList (full): " + s, new Object[0]);
            TroubleShootData data = TroubleShooterActivity.getChapterData(client.this$0);
            // An answer without pages leaves images as they were and only refreshes the chapter's
            // row; onPageListParsed runs only for a non-empty list.
            if (!data.updatePages(position, s)) {
                client.this$0.mRecyclerView.getAdapter().notifyItemChanged(position);
            } else {
                TroubleShootData.Chapter chapter = data.chapters.get(position);
                // Clearing first keeps a repeated answer from doubling the list. After the copy,
                // images and pages have the same size, so nextPageUrl returns null.
                chapter.images.clear();
                chapter.images.addAll(chapter.pages);
                TroubleShooterActivity.onPageListParsed(client.this$0, position);
            }
            // Runs whether or not pages were found.
            TroubleShooterActivity.prepareNext(client.this$0, pageByPage);
        }
    }
}
