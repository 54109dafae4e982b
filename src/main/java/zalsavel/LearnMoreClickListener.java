/*
 * Opens a fixed help page in a browser when clicked, using the stored activity as the Context that
 * builds the intent with ActivityFinisher.createBrowserIntent and starts it.
 */
package zalsavel;

import android.content.Context;
import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

final class LearnMoreClickListener implements View.OnClickListener {
    private final BaseActivity activity;

    @Override
    public final void onClick(View v) {
        Context context = activity;
        context.startActivity(ActivityFinisher.createBrowserIntent(
                context, "http://links.example/broken_content"));
    }

    public LearnMoreClickListener(BaseActivity activity) {
        this.activity = activity;
    }
}
