package com.zalsavel.mangarock.android.screens_v3.main.download.enhance.empty;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import zalsavel.Injector;
import zalsavel.Logger;
import zalsavel.MangaDownloadItem;
import zalsavel.MangaRepository;
import zalsavel.RxComposerHolder;

/**
 * The titles whose downloaded chapters are all gone (their download info is kept), opened from the
 * Downloads tab's card.
 */
public class DownloadEmptyActivity extends BaseActivity {
    private static final Logger LOG = Logger.builder().tag("DownloadEmptyActivity").build();

    final List<MangaDownloadItem> titles = new ArrayList<>();
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_dialog_download_container);
        Toolbar toolbar = (Toolbar) findViewById(R.id.download_dialog_toolbar);
        toolbar.setTitle(R.string.empty_manga_title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new Adapter());
        ((FrameLayout) findViewById(R.id.download_dialog_content)).addView(recyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Injector.instance.provide(MangaRepository.class).observeMangasBySource(null)
                .compose(this.<List<MangaDownloadItem>>bindToLifecycle())
                .compose(RxComposerHolder.<List<MangaDownloadItem>>applySchedulers())
                .subscribe(new Consumer<List<MangaDownloadItem>>() {
                    @Override
                    public void accept(List<MangaDownloadItem> items) {
                        titles.clear();
                        titles.addAll(items);
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        LOG.error(error, "Failed to load the titles without downloads!");
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView text1;

        Holder(View itemView) {
            super(itemView);
            text1 = (TextView) itemView.findViewById(R.id.text1);
        }
    }

    final class Adapter extends RecyclerView.Adapter<Holder> {
        @Override
        public int getItemCount() {
            return titles.size();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v3_item_list_header, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.text1.setText(titles.get(position).mangaTitle);
        }
    }
}
