/*
 * Shows a grid of titles whose ids come in the intent that createIntent builds, under the title
 * from that intent. onCreate injects the data store and builds a three-column RecyclerView in
 * code. It then loads the titles by id into the titles list, which TitleAdapter reads for its
 * count and its cells. A tap hands the title's id and the stored location value to
 * MangaInfoActivity.
 */
package com.zalsavel.mangarock.android.screens_v3.manga_listing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common_ui.manga.MangaThumbItem;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import zalsavel.Injector;
import zalsavel.Logger;
import zalsavel.MangaDataStore;
import zalsavel.RxComposerHolder;
import zalsavel.Workspace;

/**
 * A "view all" listing: the titles of a list (e.g. a section of the For You feed, or the titles
 * similar to one) in a grid, in the list's order, under the list's title. A tap opens the title,
 * telling it where it was opened from.
 */
public class MangaListingActivity extends BaseActivity {
    static final Logger log = Logger.builder().tag("MangaListingActivity").build();

    /**
     * Keys of the extras that createIntent writes and onCreate reads; openTitle passes the
     * location on under the same key.
     */
    static final String EXTRA_IDS = "manga_ids";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_LOCATION = "location-tracking";
    static final String EXTRA_CAMPAIGN = "campaign";

    @Inject
    public MangaDataStore mMangaRepository;

    /**
     * Shared by the load callback, which replaces its content, and the adapter, which reads it.
     */
    final List<Manga> titles = new ArrayList<>();
    String location;

    public static Intent createIntent(Context context, ArrayList<Integer> ids, String title, String location, String campaign) {
        Intent intent = new Intent(context, MangaListingActivity.class);
        intent.putIntegerArrayListExtra(EXTRA_IDS, ids);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_LOCATION, location);
        intent.putExtra(EXTRA_CAMPAIGN, campaign);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because the load below uses mMangaRepository.
        Injector.instance.inject(this);
        location = getIntent().getStringExtra(EXTRA_LOCATION);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        final TitleAdapter adapter = new TitleAdapter();
        list.setAdapter(adapter);
        setContentView(list);
        // A missing id list is replaced by an empty one, so the store is always asked with a list.
        List<Integer> ids = getIntent().getIntegerArrayListExtra(EXTRA_IDS);
        mMangaRepository.getMangasById(ids == null ? new ArrayList<Integer>() : ids)
                .compose(this.<List<Manga>>bindToLifecycle())
                .compose(RxComposerHolder.<List<Manga>>applySchedulers())
                .subscribe(loaded -> {
                    // Each emission replaces the titles rather than appending, so a store that
                    // emits again does not duplicate cells.
                    titles.clear();
                    titles.addAll(loaded);
                    adapter.notifyDataSetChanged();
                }, throwable -> log.e(throwable, "load titles"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow just closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void openTitle(Manga manga) {
        Intent intent = new Intent(this, MangaInfoActivity.class);
        intent.putExtra("manga_id", manga.getId());
        intent.putExtra("location-tracking", location);
        startActivity(intent);
    }

    final class TitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MangaThumbItem item = new MangaThumbItem(parent.getContext());
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // The item view itself is the whole cell, so an empty anonymous holder is enough.
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Manga manga = titles.get(position);
            MangaThumbItem item = (MangaThumbItem) holder.itemView;
            Workspace workspace = Workspace.getInstance();
            // In restricted mode the image URL is the empty string. Otherwise it is formatted from
            // the source id (0 when the title has no source) and the title's id.
            item.setImageUrl(workspace.isRestricted() ? "" : workspace.accountSettings.formatRange(manga.getSource() == null ? 0 : manga.getSource().getId(), manga.getId()));
            item.setTitle(manga.getName());
            item.setSubtitle(manga.getAuthor());
            // Set on each bind so a recycled cell opens the title it shows now.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openTitle(manga);
                }
            });
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }
    }
}
