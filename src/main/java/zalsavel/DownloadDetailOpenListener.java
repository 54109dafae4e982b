/*
 * Click listener that opens DownloadDetailActivity for one DownloadTarget, putting the target's
 * data under the "extra-info" extra.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailActivity;

import java.io.Serializable;

final class DownloadDetailOpenListener implements View.OnClickListener {
    private final DownloadTarget item;

    @Override
    public final void onClick(View view) {
        DownloadTarget target = this.item;
        Context context = view.getContext();
        Intent intent = new Intent(context, DownloadDetailActivity.class);
        // The target's data must be Serializable for this cast. The activity is started from the
        // clicked view's context.
        intent.putExtra("extra-info", (Serializable) target.data);
        context.startActivity(intent);
    }

    public DownloadDetailOpenListener(DownloadTarget item) {
        this.item = item;
    }
}
