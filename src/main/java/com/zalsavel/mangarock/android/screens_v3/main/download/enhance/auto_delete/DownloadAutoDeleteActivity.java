/*
 * Each onResume first runs the downloader's expired-chapter deletion inside a callable, then
 * switches to the repository's stream of download groups, so the list is read only after that
 * pass. Every emitted list of groups is flattened by show into rows, which the inner Adapter reads
 * by position and types by the object's class. The rows list is shared between show and the
 * adapter and is replaced whole on each emission.
 */
package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.auto_delete;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.DownloadDialogActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import zalsavel.Injector;
import zalsavel.Logger;
import zalsavel.MangaChapter;
import zalsavel.MangaRepository;
import zalsavel.RxComposerHolder;

/**
 * The downloaded chapters marked for auto delete (read chapters of the titles that delete them),
 * opened from the Downloads tab's card: the chapters whose 24 h are up are deleted first (the
 * auto-delete pass), then the others are listed under their title with the hours they have left.
 */
public class DownloadAutoDeleteActivity extends DownloadDialogActivity {
    private static final Logger LOG = Logger.builder().tag("DownloadAutoDeleteActivity").build();

    /**
     * Holds String header rows and MangaChapter rows, each header just before its group's
     * chapters.
     */
    final List<Object> rows = new ArrayList<>();
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentDialog(R.string.download_auto_delete_title);
        // The list exists before onResume runs, so show has a view to notify.
        recyclerView = addList(new Adapter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        final MangaRepository repository = Injector.instance.provide(MangaRepository.class);
        // flatMap ignores the deletion's result; it only orders the pass before the observation
        // starts.
        Observable.fromCallable(() -> DownloadHandler.getInstance().deleteExpiredChapters())
                .flatMap(deleted -> repository.observeDownloadGroups())
                .compose(this.<List<List<MangaChapter>>>bindToLifecycle())
                .compose(RxComposerHolder.<List<List<MangaChapter>>>applySchedulers())
                .subscribe(new Consumer<List<List<MangaChapter>>>() {
                    @Override
                    public void accept(List<List<MangaChapter>> groups) {
                        show(groups);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        LOG.error(error, "Failed to load the chapters to delete!");
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /** A title's name (the rows of one title come together), then its chapters. */
    void show(List<List<MangaChapter>> groups) {
        rows.clear();
        for (List<MangaChapter> group : groups) {
            // The first chapter's thumbUrl string stands as the group's header row; each group
            // must hold at least one chapter, as get(0) throws on an empty list.
            rows.add(group.get(0).thumbUrl);
            rows.addAll(group);
        }
        // The rows are rebuilt whole, so the adapter is told that everything changed.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /** Hours left before the chapter goes, 1 to 24. */
    static long hoursLeft(MangaChapter chapter) {
        long left = chapter.updatedTime + DownloadHandler.AUTO_DELETE_DELAY_MILLIS - System.currentTimeMillis();
        // Integer division truncates and one is added, then the result is clamped: 90 minutes left
        // gives 5400000 / 3600000 = 1, plus 1 = 2; a time already past gives 1; more than a day
        // left gives 24.
        return Math.max(1, Math.min(24, left / 3600000L + 1));
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView text1;
        final TextView text2;

        Holder(View itemView) {
            super(itemView);
            text1 = (TextView) itemView.findViewById(R.id.text1);
            text2 = (TextView) itemView.findViewById(R.id.text2);
        }
    }

    final class Adapter extends RecyclerView.Adapter<Holder> {
        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 marks a chapter row, 0 a header row.
            return rows.get(position) instanceof MangaChapter ? 1 : 0;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == 1 ? R.layout.v3_item_list_header : R.layout.v3_item_section_header;
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            Object row = rows.get(position);
            if (row instanceof MangaChapter) {
                MangaChapter chapter = (MangaChapter) row;
                holder.text1.setText(chapter.title);
                holder.text2.setText(getString(R.string.download_left_hour, hoursLeft(chapter)));
            } else {
                // Any row that is not a chapter is a header String put in by show.
                holder.text1.setText((String) row);
            }
        }
    }
}
