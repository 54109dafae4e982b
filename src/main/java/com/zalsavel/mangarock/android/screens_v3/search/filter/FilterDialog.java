/*
 * Builds a full-screen filter dialog where the user picks a publication status and genre states
 * for the current manga source, then stores the choice in SourceCategoryFilter on Apply. Apply
 * starts disabled in onStart, which also loads sources through RecentSourcesConsumer. Genre
 * loading goes from loadGenres (sorted genres measured with a FilterToggle paint, run through
 * GenreLayoutCallable and time-sampled) to GenreLoadConsumer. Line splitting goes from splitLines
 * through SplitLinesCallable to FilterDialogCallback, and restoreState hands the final rows to
 * GenreFilterAdapter. All chains are bound to the dialog lifecycle and run through
 * RxComposerHolder composers. A genre change (via GenreChangeListener) or a status change (via
 * onStatusChanged) re-enables Apply.
 */
package com.zalsavel.mangarock.android.screens_v3.search.filter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.common.lib.model.SourceCategoryMap;
import com.zalsavel.mangarock.android.common_ui.component.FilterToggle;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import zalsavel.ApplyClickListener;
import zalsavel.FilterCancelClickListener;
import zalsavel.DialogHelper;
import zalsavel.FilterDialogCallback;
import zalsavel.FilterGenre;
import zalsavel.GenreChangeListener;
import zalsavel.GenreComparator;
import zalsavel.GenreFilterAdapter;
import zalsavel.GenreLayoutCallable;
import zalsavel.GenreLoadConsumer;
import zalsavel.GenreLoadErrorHandler;
import zalsavel.Injector;
import zalsavel.Logger;
import zalsavel.MangaSourceStore;
import zalsavel.RecentSourcesConsumer;
import zalsavel.RecentSourcesErrorHandler;
import zalsavel.RxComposerHolder;
import zalsavel.SourceCategoryFilter;
import zalsavel.SplitLinesCallable;
import zalsavel.SplitLinesErrorHandler;
import zalsavel.ThemeHelper;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableSampleTimed;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import android.support.v7.app.AlertDialog;

public class FilterDialog extends BaseDialogFragment implements FilterNormalHolder.StatusChangeListener {
    private static final Logger logger = Logger.builder().tag("FILTER_DIALOG").build();
    private MangaSourceStore sourceManager;
    private GenreFilterAdapter genreAdapter;
    /** Set once the current source is found and its genres are being loaded. */
    public boolean sourcesLoaded;
    /**
     * Run after Apply has stored the filter and dismissed the dialog; not run on Cancel.
     */
    public Runnable dismissListener;

    /**
     * Edge shadows shown only while the genre list can still scroll toward that edge.
     */
    private View topShadow, bottomShadow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on every creation so a recreated dialog loads genres again.
        sourcesLoaded = false;
        sourceManager = Injector.instance.component.repositoryManager().mangaSourceStore;
        // Frameless style; the window is later stretched to full screen in onCreateView.
        setStyle(STYLE_NO_FRAME, ThemeHelper.getDialogStyle(false));
    }

    @Override
    public void onStart() {
        super.onStart();
        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);

        logger.debug("loadRecentSources call API");
        Observable<MangaSource> sources = sourceManager.getSources();
        // The lifecycle binding is applied before the io composer, so the subscription ends with
        // the dialog.
        Observable boundSources = Observable.wrap(ObjectHelper.requireNonNull(this.<MangaSource>bindToLifecycle(), "composer is null").apply(sources));
        Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.getIoComposer(), "composer is null").apply(boundSources))
                .subscribe(new RecentSourcesConsumer(this), RecentSourcesErrorHandler.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window size is forced to match the parent on each view creation; without it the
        // alert dialog would wrap its content.
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public static void logLoadError(Throwable throwable) {
        logger.error(throwable.getMessage());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        TextView title = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.layout_title_text_view, null);
        title.setText(R.string.menu_Filter);

        // Caps the recycled views kept for view type 2 in the genre list.
        final int maxGenreSuggestions = 12;

        AlertDialog.Builder builder = DialogHelper.createAlertDialogBuilder(getContext());
        builder.setCustomTitle(title);
        // Apply and Cancel route to onPositiveClick and onNegativeClick through these listener
        // objects.
        ApplyClickListener applyListener = new ApplyClickListener(this);
        builder.setPositiveButton(R.string.filter_dialog_button_Apply, applyListener);
        FilterCancelClickListener cancelListener = new FilterCancelClickListener(this);
        builder.setNegativeButton(R.string.common_Cancel, cancelListener);
        builder.setCancelable(true);

        final AlertDialog dialog = builder.create();
        View dialogContent = dialog.getLayoutInflater().inflate(R.layout.v3_dialog_filter_genres, null);
        dialogContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        topShadow = ButterKnife.findById(dialogContent, R.id.filter_dialog_top);
        bottomShadow = ButterKnife.findById(dialogContent, R.id.filter_dialog_bottom);

        RecyclerView rvGenres = (RecyclerView) dialogContent.findViewById(R.id.recycler_view);
        rvGenres.setLayoutManager(new LinearLayoutManager(getContext()));
        rvGenres.getRecycledViewPool().setMaxRecycledViews(2, maxGenreSuggestions);
        // View type 1 keeps only one recycled view.
        rvGenres.getRecycledViewPool().setMaxRecycledViews(1, 1);
        rvGenres.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The top shadow is hidden only when position 0 is fully visible, i.e. the list is
                // at its top.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    topShadow.setVisibility(View.INVISIBLE);
                } else {
                    topShadow.setVisibility(View.VISIBLE);
                }
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    // Example: 5 children shown from first position 15 of 20 items gives 20 >= 20,
                    // so the bottom is reached and its shadow hides.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        bottomShadow.setVisibility(View.INVISIBLE);
                    } else {
                        bottomShadow.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Scrolling up or a zero dy always shows the bottom shadow, since the end can
                    // no longer be fully in view.
                    bottomShadow.setVisibility(View.VISIBLE);
                }
            }
        });

        FilterNormalHolder.SelectionState selectionState = new FilterNormalHolder.SelectionState();
        SourceCategoryFilter.getInstance();
        // Seeds the status selection with the category last stored in SourceCategoryFilter, so
        // reopening the dialog shows the prior choice.
        selectionState.statusId = SourceCategoryFilter.getSelectedCategory();

        genreAdapter = new GenreFilterAdapter(getContext(), selectionState, this);
        rvGenres.setAdapter(genreAdapter);
        // Set after setAdapter; genre changes then reach this dialog through GenreChangeListener.
        genreAdapter.onChangeListener = new GenreChangeListener(this);

        // put the content view into the dialog
        dialog.setView(dialogContent);
        return dialog;
    }

    /**
     * Turns a source's category map into measured genre rows; a null source clears the list and
     * returns early.
     */
    public static void loadGenres(final FilterDialog dialog, MangaSource source) {
        if (source == null) {
            GenreFilterAdapter adapter = dialog.genreAdapter;
            adapter.genreGroups = null;
            adapter.notifyDataSetChanged();
            return;
        }

        // Genres are sorted before measuring so the layout follows the comparator's order.
        final List genres = FilterGenre.toFilterGenres(source.getCategoryMap());
        Collections.sort(genres, GenreComparator.INSTANCE);
        // A throwaway toggle with the FilterToggle style supplies the same text paint and padding
        // as the real buttons, so measured widths match what is drawn.
        FilterToggle measureToggle = new FilterToggle(new ContextThemeWrapper(dialog.getContext(), R.style.FilterToggle));
        TextPaint paint = measureToggle.getPaint();
        // Fallback width: screen width minus 16dp on each side, e.g. 1080px with 16dp = 48px gives
        // 984px.
        final int maxGenreLineWidth = dialog.getResources().getDisplayMetrics().widthPixels -
                (dialog.getResources().getDimensionPixelOffset(R.dimen.common_16dp) * 2);
        final int maxGenreLineWidthDP;
        Window dialogWindow = dialog.getDialog().getWindow();
        if (dialogWindow != null) {
            // Prefers the dialog decor view's actual width, with the same 2×16dp inset, since the
            // dialog may be narrower than the screen.
            maxGenreLineWidthDP = dialogWindow.getDecorView().getWidth() -
                    (dialog.getResources().getDimensionPixelOffset(R.dimen.common_16dp) * 2);
        } else {
            maxGenreLineWidthDP = maxGenreLineWidth;
        }
        int totalItems = genres.size();
        int paddingLeft = measureToggle.getPaddingLeft();
        int marginLeft = dialog.getResources().getDimensionPixelOffset(R.dimen.filter_genre_btn_margin_left);

        Observable genreObservable = Observable.create(new GenreLayoutCallable(genres, paint, paddingLeft, marginLeft, maxGenreLineWidthDP));

        long time;
        // Larger lists are sampled more often: under 100 genres every 100 ms, 100 to 299 every 80
        // ms (e.g. 250 gives 80), 300 or more every 40 ms.
        if (totalItems < 100) {
            time = 100L;
        } else if (totalItems < 300) {
            time = 80L;
        } else {
            time = 40L;
        }
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.computation();
        ObjectHelper.requireNonNull(unit, "unit is null");
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // Emits the latest layout item once per period on the computation scheduler; with emitLast
        // false, an item still pending when the source completes is dropped.
        ObservableSampleTimed sampled = new ObservableSampleTimed<>(genreObservable, time, unit, scheduler, false);
        Function assemblyHook = RxJavaPlugins.getOnObservableAssembly();
        // Passes through the RxJava assembly hook only when one is installed, as the library's own
        // sample operator does.
        Observable hooked = assemblyHook != null ? (Observable) RxJavaPlugins.onAssembly(sampled) : sampled;
        Observable bound = Observable.wrap(ObjectHelper.requireNonNull(dialog.bindToLifecycle(), "composer is null").apply(hooked));
        Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.getComputationComposer(), "composer is null").apply(bound))
                .subscribe(new GenreLoadConsumer(dialog), GenreLoadErrorHandler.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());

    }

    /**
     * Orders categories by name using String.compareTo, which is case-sensitive.
     */
    public static int compareCategoryNames(SourceCategoryMap o1, SourceCategoryMap o2){
        return o1.getCategoryName().compareTo(o2.getCategoryName());
    }

    public static void splitLines(final FilterDialog dialog, final List finalGenres) {
        // The split is computed lazily when subscribed, on the computation composer;
        // FilterDialogCallback gets both the dialog and the same genre list.
        Observable linesObservable = Observable.fromCallable(new SplitLinesCallable(finalGenres));
        Observable bound = Observable.wrap(ObjectHelper.requireNonNull(dialog.bindToLifecycle(), "composer is null").apply(linesObservable));
        Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.getComputationComposer(), "composer is null").apply(bound))
                .subscribe(new FilterDialogCallback(dialog, finalGenres), SplitLinesErrorHandler.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public static void logSplitLinesError(Throwable throwable){
        logger.log(throwable, "Split lines error");
    }

    public static void restoreState(FilterDialog dialog, List finalRows, Boolean mergeSavedState){
        GenreFilterAdapter adapter = dialog.genreAdapter;
        // Replaces the adapter's rows wholesale and redraws the whole list.
        adapter.genreGroups = finalRows;
        adapter.notifyDataSetChanged();
    }

    public static void logRestoreError(Throwable throwable){
        logger.log(throwable, "Restore state error");
    }

    /**
     * Stores the chosen genre states and closes the dialog; dismissListener runs last, after the
     * new filter is in SourceCategoryFilter.
     */
    public static void onPositiveClick(FilterDialog dialog, DialogInterface dialogInterface,
                                       int which) {
        if (dialog.genreAdapter != null) {
            SourceCategoryFilter categoryFilter = SourceCategoryFilter.getInstance();
            GenreFilterAdapter adapter = dialog.genreAdapter;
            // collect every genre with a non-zero state
            Map<SourceCategoryMap, Integer> categoryCounts;
            if (adapter.genreGroups == null) {
                // With no genre rows loaded, a null map is stored, which clears any earlier genre
                // filter.
                categoryCounts = null;
            } else {
                categoryCounts = new HashMap<>();
                int groupCount = adapter.genreGroups.size();
                for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
                    List<FilterGenre> group = adapter.genreGroups.get(groupIndex);
                    int genreCount = group.size();
                    for (int genreIndex = 0; genreIndex < genreCount; genreIndex++) {
                        FilterGenre genre = group.get(genreIndex);
                        int state = genre.state;
                        if (state != 0) {
                            // Keyed by category, so if one category appears in two rows the later
                            // row's state wins.
                            categoryCounts.put(genre.category, state);
                        }
                    }
                }
            }
            // The map replaces SourceCategoryFilter's previous map rather than merging with it.
            categoryFilter.categoryCounts = categoryCounts;
        }
        dialog.dismiss();
        if (dialog.dismissListener != null) {
            dialog.dismissListener.run();
        }
    }

    public static void onNegativeClick(FilterDialog dialog, DialogInterface dialogInterface,
                                       int which) {
        // Cancel only closes the dialog; SourceCategoryFilter and dismissListener are left
        // untouched.
        dialog.dismiss();
    }

    public static void enableApplyButton(FilterDialog dialog){
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
    }

    @Override
    public final void onStatusChanged() {
        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
    }
}
