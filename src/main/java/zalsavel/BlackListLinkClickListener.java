/*
 * Stateless click handler shared through one instance: each click reads the stored content-filter
 * config from preferences and opens a web screen at that config's content-warning learn-more link.
 */
package zalsavel;

import android.content.Context;
import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebSupportActivity;

final class BlackListLinkClickListener implements View.OnClickListener {
    public static final BlackListLinkClickListener INSTANCE = new BlackListLinkClickListener();

    private BlackListLinkClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = view.getContext();
        // The config is fetched on every click rather than cached, so the link follows whatever
        // object is stored under this key at that moment.
        ContentFilterConfig filterConfig = (ContentFilterConfig) AppComponents.INSTANCE.appComponent
                .preferences()
                .getObject("server-black-list-config", ContentFilterConfig.class);
        context.startActivity(CustomWebSupportActivity.newIntent(context, filterConfig.contentWarning.learnMoreActionLink));
    }
}
