package com.zalsavel.mangarock.android.screens_v3.main;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.j256.ormlite.dao.Dao;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import zalsavel.DatabaseHelperProvider;
import zalsavel.Injector;
import zalsavel.Logger;
import zalsavel.MainCursorMapper;
import zalsavel.MainSourceDialogClick;
import zalsavel.MainSourceErrorConsumer;
import zalsavel.MainSourceErrorHandler;
import zalsavel.MainSourceFailureConsumer;
import zalsavel.MainSourceListCallback;
import zalsavel.MainSourceListConsumer;
import zalsavel.MainSourceLoader;
import zalsavel.MainSourceSelectConsumer;
import zalsavel.MainSourceSelectTask;
import zalsavel.CurrentSourceConsumer;
import zalsavel.RxComposerHolder;
import zalsavel.SourceCategoryFilter;
import zalsavel.SourceStatus;
import zalsavel.SourceUpdater;

/**
 * Base of the home screen that owns its manga source: it shows the current source under the
 * toolbar title, lets the user switch to another stored source in a picker dialog, and tells the
 * subclass through onSourceChanged once a new source is in place.
 */
public abstract class MainSourceActivity extends BaseActivity {
    static final Logger log = Logger.builder().tag("MainSource").build();

    /** The sources of the last picker, in the dialog's order. */
    protected List<MangaSource> sources = new ArrayList<>();
    /** The source the screen shows, once loaded. */
    protected MangaSource currentSource;

    /** Called on the main thread after the user switched to another source. */
    protected abstract void onSourceChanged(MangaSource source);

    /** Sources the server added, disabled, enabled or removed are told to the user (throttled). */
    @Override
    protected void onResume() {
        super.onResume();
        SourceUpdater.getInstance().updateSources(this, new MainSourceListCallback(this));
    }

    /** The stored source id; 0 means none was chosen yet. */
    protected static int currentSourceId() {
        return SourceCategoryFilter.getInstance().preferences.getInt("manga-source");
    }

    /** Opens the source picker: the enabled stored sources are read in the background, then shown. */
    public final void openSourcePicker() {
        reloadSources(this);
    }

    // --- picker ---

    public static void reloadSources(MainSourceActivity activity) {
        Observable.fromCallable(new MainSourceLoader(SourceStatus.ENABLED.code))
                .map(new MainCursorMapper(activity))
                .compose(activity.<Object>bindToLifecycle())
                .compose(RxComposerHolder.applySchedulers())
                .subscribe(new MainSourceListConsumer(activity), new MainSourceErrorConsumer(activity));
    }

    /**
     * Reads the ids of the stored sources whose status has the given code, by name. Runs off the
     * main thread; the caller closes the cursor.
     */
    public static Cursor loadSources(int status) {
        Context context = Injector.instance.context();
        SQLiteDatabase database = DatabaseHelperProvider.get(context).getReadableDatabase();
        return database.query(MangaSource.TABLE_NAME, new String[]{MangaSource.COLUMN_ID},
                "status = ?", new String[]{SourceStatus.values()[status].name()},
                null, null, MangaSource.COLUMN_NAME);
    }

    /** Loads the source of each row of the cursor, in the cursor's order, and closes it. */
    public static List<MangaSource> mapCursorToSources(MainSourceActivity activity, Cursor cursor) {
        List<MangaSource> result = new ArrayList<>();
        try {
            Dao<MangaSource, Integer> dao = DatabaseHelperProvider.get(activity).getDao(MangaSource.class);
            int idIndex = cursor.getColumnIndex(MangaSource.COLUMN_ID);
            while (cursor.moveToNext()) {
                MangaSource source = dao.queryForId(cursor.getInt(idIndex));
                if (source != null) {
                    result.add(source);
                }
            }
        } catch (SQLException e) {
            throw new IllegalStateException("cannot read the sources", e);
        } finally {
            cursor.close();
        }
        return result;
    }

    /** Shows the sources in a single-choice dialog with the current one checked. */
    public static void showSources(MainSourceActivity activity, List<MangaSource> list) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.sources = list;
        int current = currentSourceId();
        int checked = -1;
        CharSequence[] names = new CharSequence[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getSourceName();
            if (list.get(i).getId() == current) {
                checked = i;
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.main_select_source_title)
                .setSingleChoiceItems(names, checked, new MainSourceDialogClick(activity))
                .setNegativeButton(R.string.common_Cancel, null)
                .show();
    }

    /** A source picked in the dialog: the dialog closes and the source is selected. */
    public static void handleDialogClick(MainSourceActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which >= 0 && which < activity.sources.size()) {
            selectSource(activity, activity.sources.get(which));
        }
    }

    public static void showLoadError(MainSourceActivity activity, Throwable throwable) {
        log.e(throwable, "load sources failed");
        if (!activity.isFinishing()) {
            Toast.makeText(activity, R.string.request_list_error, Toast.LENGTH_SHORT).show();
        }
    }

    /** The list of sources the server gave last; the next picker compares with it. */
    public static void updateSourceList(MainSourceActivity activity, List<MangaSource> list) {
        activity.sources = list;
    }

    // --- switching ---

    /** Switches to the source unless it is the one shown: it is stored, then applied. */
    public static void selectSource(MainSourceActivity activity, MangaSource source) {
        if (source == null || source.getId() == currentSourceId()) {
            return;
        }
        Observable.just(source)
                .doOnNext(CurrentSourceConsumer.instance)
                .compose(activity.<MangaSource>bindToLifecycle())
                .compose(RxComposerHolder.<MangaSource>applySchedulers())
                .subscribe(new MainSourceSelectConsumer(activity), new MainSourceFailureConsumer(activity));
    }

    /** Stores the source as the current one ("manga-source"). */
    public static void setCurrentSource(MangaSource source) {
        SourceCategoryFilter.getInstance().setSource(source);
    }

    public static void applySource(MainSourceActivity activity, MangaSource source) {
        activity.currentSource = source;
        activity.runOnUiThread(new MainSourceSelectTask(activity, source));
        activity.onSourceChanged(source);
    }

    /** Shows the source's name under the toolbar title. */
    public static void showSource(MainSourceActivity activity, MangaSource source) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null && source != null) {
            actionBar.setSubtitle(source.getSourceName());
        }
    }

    public static void handleFailure(MainSourceActivity activity, Throwable throwable) {
        log.e(throwable, "switch source failed");
        if (!activity.isFinishing()) {
            Toast.makeText(activity, R.string.error_Change_To_Another_Source, Toast.LENGTH_SHORT).show();
        }
    }

    public static void handleFailure(Throwable throwable) {
        log.e(throwable, "source");
    }

    // --- current source ---

    /** Reads the current source from the store again and shows it. */
    public static void refreshSources(MainSourceActivity activity) {
        final int sourceId = currentSourceId();
        if (sourceId == 0) {
            return;
        }
        final Context context = activity;
        Observable.fromCallable(() -> loadSource(context, sourceId))
                .compose(activity.<MangaSource>bindToLifecycle())
                .compose(RxComposerHolder.<MangaSource>applySchedulers())
                .subscribe(source -> showCurrentSource(activity, source), new MainSourceErrorHandler(activity));
    }

    private static MangaSource loadSource(Context context, int sourceId) throws Exception {
        Dao<MangaSource, Integer> dao = DatabaseHelperProvider.get(context).getDao(MangaSource.class);
        MangaSource source = dao.queryForId(sourceId);
        if (source == null) {
            throw new IllegalStateException("source " + sourceId + " is not stored");
        }
        return source;
    }

    private static void showCurrentSource(MainSourceActivity activity, MangaSource source) {
        activity.currentSource = source;
        showSource(activity, source);
    }

    public static void handleLoadError(MainSourceActivity activity, Throwable throwable) {
        log.w("current source not loaded: %s", throwable.getMessage());
    }

    /** A title was updated: when it belongs to the source shown, that source is read again. */
    public static void onMangaChanged(MainSourceActivity activity, int sourceId, Manga manga) {
        if (manga != null && manga.getSource() != null && manga.getSource().getId() == sourceId
                && sourceId == currentSourceId()) {
            refreshSources(activity);
        }
    }

    public static void logThrowable(Throwable throwable) {
        log.e(throwable, "source");
    }
}
