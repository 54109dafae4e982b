/*
 * Click listener that opens DownloadFailedChapterActivity for one DownloadEntry. It passes the
 * entry's status as "source-id" and its id as "manga-id".
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.failed.DownloadFailedChapterActivity;

final class DownloadFailedClickListener implements View.OnClickListener {
    private final Context context;
    private final DownloadEntry target;

    @Override
    public final void onClick(View view) {
        // The activity is started from the context given at construction, not from the clicked
        // view's context.
        Context context = this.context;
        DownloadEntry entry = target;
        Intent intent = new Intent(context, DownloadFailedChapterActivity.class);
        intent.putExtra("source-id", entry.status);
        intent.putExtra("manga-id", entry.id);
        context.startActivity(intent);
    }

    public DownloadFailedClickListener(Context context, DownloadEntry target) {
        this.context = context;
        this.target = target;
    }
}
