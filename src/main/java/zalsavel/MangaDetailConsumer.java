package zalsavel;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import io.reactivex.functions.Consumer;

/**
 * A title of a force-used source was tapped and its source is known: the user is warned that the
 * source is broken before the title opens. "Continue anyway" opens it (the runnable); closing the
 * warning leaves it.
 */
public final class MangaDetailConsumer implements Consumer<Object> {
    private final BaseActivity activity;
    private final int mangaId;
    private final Runnable openTitle;

    public MangaDetailConsumer(BaseActivity activity, int mangaId, Runnable openTitle) {
        this.activity = activity;
        this.mangaId = mangaId;
        this.openTitle = openTitle;
    }

    @Override
    public void accept(Object value) {
        if (activity.isFinishing()) {
            return;
        }
        MangaSource source = (MangaSource) value;
        Workspace workspace = Workspace.getInstance();
        String thumbnail = workspace.isRestricted() ? "" : workspace.accountSettings.formatRange(source.getId(), mangaId);
        ForceUsedDialogs.showForceUsedWarning(activity, thumbnail,
                activity.getString(R.string.force_used_source_is_broken),
                activity.getString(R.string.force_used_source_broken_message),
                null, openTitle, null);
    }
}
