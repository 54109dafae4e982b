package zalsavel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

/**
 * "Learn more" on the migrate dialog: opens the page about sources of the remote config (source_info_link), when it gives one.
 */
final class MigrateLearnMoreListener implements View.OnClickListener {
    private final BaseActivity activity;

    MigrateLearnMoreListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SourceConfig config = (SourceConfig) Injector.instance.component.remoteConfig()
                .getObject("server-nab-source-config", SourceConfig.class);
        String link = config != null && config.mangaSettings != null ? config.mangaSettings.sourceInfoLink : null;
        if (link != null && !link.isEmpty()) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }
}
