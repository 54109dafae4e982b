/*
 * Tells the user when the server's list of manga sources changes. updateSources is throttled and
 * reads the stored sources; fetchSources then loads the list for the app country, bound to the
 * activity lifecycle. SourceUpdateSuccessHandler passes both lists to showSourceChangeDialogs,
 * which sorts the sources into categories, shows up to four info dialogs and opens source
 * selection when the saved current source is removed or disabled. Errors at either load step are
 * only logged.
 */
package zalsavel;

import android.content.Intent;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.select_source.SelectSourceReactActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

public final class SourceUpdater {
    private static SourceUpdater instance;
    static final Logger logger = Logger.create().tag("UpdateSourceHelper").build();
    public final Throttle updateThrottle = new Throttle("update_sources", 1800L);
    public MangaSourceStore sourceStore = Injector.instance.component.repositories().mangaSourceStore;

    /**
     * Lazily created single instance; the source store is taken from the Injector on first
     * creation.
     */
    public static SourceUpdater getInstance() {
        if (instance == null) {
            instance = new SourceUpdater();
        }
        return instance;
    }

    /* show source change dialogs from the source lists provided */
    final void showSourceChangeDialogs(BaseActivity activity, List<MangaSource> oldSources, List<MangaSource> newSources) {
        MangaSource foundSource;
        // Example: old {1 ENABLED, 2 ENABLED} and new {1 DISABLED, 2 ENABLED, 3 ENABLED} give
        // added [3] and disabled [1], and source 2 is unchanged.
        List<MangaSource> addedSources = new ArrayList<>();
        List<MangaSource> removedSources = new ArrayList<>();
        List<MangaSource> disabledSources = new ArrayList<>();
        List<MangaSource> enabledSources = new ArrayList<>();
        // Parse added sources and changed statuses.
        for (MangaSource newSource: newSources) {
            // Sources are matched by id with a linear scan of the old list, so the cost grows with
            // the product of both list sizes.
            foundSource = null;
            for (MangaSource oldSource: oldSources) {
                if (oldSource.getId() == newSource.getId()) {
                    foundSource = oldSource;
                    break;
                }
            }
            // No old entry with that id means the source is new, whatever its status.
            if (foundSource == null) {
                addedSources.add(newSource);
            } else {
                // The same status on both sides means no change. A changed status is sorted by its
                // new value, and statuses other than the three named are dropped. Sources present
                // only in the old list are never reported.
                if (!foundSource.getStatus().equals(newSource.getStatus())) {
                    if (newSource.getStatus().equals(SourceStatus.DISABLED)) {
                        disabledSources.add(newSource);
                    } else if (newSource.getStatus().equals(SourceStatus.ENABLED)) {
                        enabledSources.add(newSource);
                    } else if (newSource.getStatus().equals(SourceStatus.REMOVED)) {
                        removedSources.add(newSource);
                    }
                }
            }
        }
        // Display added source dialog, if appropriate.
        if (addedSources.size() > 0) {
            // One source uses the single-name message; two or more are joined into one string.
            // Each category therefore yields at most one dialog, requested in the order added,
            // disabled, enabled, removed.
            if (addedSources.size() == 1) {
                DialogHelper.showInfoDialog(activity, activity.getString(R.string.dialog_source_added_title), activity.getString(R.string.dialog_source_added_message, addedSources.get(0).getSourceName()));
            } else {
                DialogHelper.showInfoDialog(activity, activity.getString(R.string.dialog_source_added_title), activity.getString(R.string.dialog_multiple_sources_added_message, joinSourceNames(addedSources)));
            }
        }
        // Display disabled source dialog, if appropriate.
        if (disabledSources.size() > 0) {
            if (disabledSources.size() == 1) {
                DialogHelper.showInfoDialog(activity, activity.getString(R.string.dialog_source_disabled_title), activity.getString(R.string.dialog_source_disabled_message, disabledSources.get(0).getSourceName()));
            } else {
                DialogHelper.showInfoDialog(activity, activity.getString(R.string.dialog_source_disabled_title), activity.getString(R.string.dialog_multiple_sources_disabled_message, joinSourceNames(disabledSources)));
            }
        }
        // Display enabled source dialog, if appropriate.
        if (enabledSources.size() > 0) {
            if (enabledSources.size() == 1) {
                DialogHelper.showInfoDialog(activity, activity.getString(R.string.dialog_source_enabled_title), activity.getString(R.string.dialog_source_enabled_message, enabledSources.get(0).getSourceName()));
            } else {
                DialogHelper.showInfoDialog(activity, activity.getString(R.string.dialog_source_enabled_title), activity.getString(R.string.dialog_multiple_sources_enabled_message, joinSourceNames(enabledSources)));
            }
        }
        // Display removed source dialog, if appropriate.
        if (removedSources.size() > 0) {
            if (removedSources.size() == 1) {
                DialogHelper.showInfoDialog(activity, activity.getString(R.string.dialog_source_removed_title), activity.getString(R.string.dialog_source_removed_message, removedSources.get(0).getSourceName()));
            } else {
                DialogHelper.showInfoDialog(activity, activity.getString(R.string.dialog_source_removed_title), activity.getString(R.string.dialog_multiple_sources_removed_message, joinSourceNames(removedSources)));
            }
        }
        // Open source selection when the current source was removed or disabled.
        boolean needsSourceSelect = false;
        // Read from the preferences held by SourceCategoryFilter. Only removed or disabled sources
        // are compared with it, so an added or enabled source never triggers selection.
        int currentSource = SourceCategoryFilter.getInstance().preferences.getInt("manga-source");
        // Check if source is removed.
        for (MangaSource removedSource: removedSources) {
            if (removedSource.getId() == currentSource) {
                needsSourceSelect = true;
            }
        }
        // Check if source is disabled.
        for (MangaSource disabledSource: disabledSources) {
            if (disabledSource.getId() == currentSource) {
                needsSourceSelect = true;
            }
        }
        // In the example above, a current source of 1 opens SelectSourceReactActivity with an
        // empty extras bundle after the dialogs are requested.
        if (needsSourceSelect) {
            Serializable[] extras = new Serializable[0];
            Intent intent = new Intent(activity, SelectSourceReactActivity.class);
            intent.putExtras(Utils.buildBundle(extras));
            activity.startActivity(intent);
        }
    }

    /**
     * Each name gets a trailing separator and the last two characters are then cut, e.g. [A, B]
     * gives "A, B, " and then "A, B". The final delete needs a non-empty list; callers pass only
     * lists of two or more.
     */
    private static String joinSourceNames(List<MangaSource> sources) {
        StringBuilder builder = new StringBuilder();
        for(MangaSource source: sources) {
            builder.append(source.getSourceName()).append(", ");
        }
        builder.delete(builder.length() - 2, builder.length());
        return builder.toString();
    }

    /**
     * At most once per throttle interval: the stored sources are read, then those of the server are
     * loaded and compared with them (fetchSources).
     */
    public final void updateSources(final BaseActivity activity, final SourcesUpdateListener listener) {
        // When tryRun returns false, the call ends before any store access, and the listener is
        // not notified.
        if (!updateThrottle.tryRun()) {
            return;
        }
        // The stored sources are collected into one list, so fetchSources runs once with the full
        // snapshot; read errors go to SourceRetrieveErrorHandler.
        sourceStore.getSources().toList().toObservable()
                .compose(RxComposerHolder.<List<MangaSource>>applySchedulers())
                .subscribe(new Consumer<List<MangaSource>>() {
                    @Override
                    public void accept(List<MangaSource> currentSources) {
                        fetchSources(SourceUpdater.this, activity, listener, currentSources);
                    }
                }, SourceRetrieveErrorHandler.instance);
    }

    // Loads the sources for the app country and compares them with the current ones.
    static void fetchSources(SourceUpdater updater, BaseActivity activity, SourcesUpdateListener listener, List<MangaSource> currentSources) {
        // The country code from the workspace feature flags selects which server list is loaded.
        Flowable<List<MangaSource>> sources = updater.sourceStore.getSources(Workspace.getInstance().featureFlags.getString("app-country"));
        // Lifecycle binding is applied before the io composer, as in startDownload; the success
        // handler compares each emitted list with the same stored snapshot.
        Flowable boundSources = Flowable.fromPublisher(ObjectHelper.requireNonNull(LifecycleBinder.bind(activity.lifecycle()), "composer is null").apply(sources));
        Flowable.fromPublisher(ObjectHelper.requireNonNull(RxComposerHolder.io(), "composer is null").apply(boundSources))
                .subscribe(new SourceUpdateSuccessHandler(updater, currentSources, listener, activity), SourceUpdateErrorHandler.instance, Functions.EMPTY_ACTION, Functions.REQUEST_MAX);
    }

    /**
     * Notified with the new list before any dialog is shown; callers may pass null.
     */
    public interface SourcesUpdateListener {
        void onSourcesUpdated(List<MangaSource> sources);
    }
}
