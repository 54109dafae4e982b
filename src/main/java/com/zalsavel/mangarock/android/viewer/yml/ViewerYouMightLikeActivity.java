/*
 * Loads titles similar to the one whose id arrives in the intent and shows them in a three-column
 * grid built entirely in code. The repository call runs on an io thread. Its result replaces the
 * shared items list on the main thread, and the adapter reads that list by position. Each cell
 * shows a name and a Glide-loaded thumbnail, and a tap opens MangaInfoActivity for that title. The
 * single subscription lives in disposables, which onDestroy clears.
 */
package com.zalsavel.mangarock.android.viewer.yml;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import zalsavel.Injector;
import zalsavel.SimilarMangaItem;
import zalsavel.Workspace;

/**
 * All the titles like the one just read (extra_id), opened from the reading break's "you might
 * like" block; a title opens its info screen.
 */
public final class ViewerYouMightLikeActivity extends BaseActivity {
    /**
     * The count passed to getSimilarMangas along with the title id.
     */
    private static final int COUNT = 30;
    /**
     * Holds the load's subscription so onDestroy can dispose it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Backing list for the adapter. It is changed only in the success consumer, which runs on the
     * main thread as the adapter requires.
     */
    private final List<SimilarMangaItem> items = new ArrayList<>();
    private RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new RecyclerView(this);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter is set before loading, so the grid shows no cells (getItemCount is 0) until
        // results arrive.
        list.setAdapter(new Adapter());
        setContentView(list);

        // A missing extra gives 0, which is passed to the repository unchanged.
        int mangaId = getIntent().getIntExtra("extra_id", 0);
        disposables.add(Injector.appComponent.repositoryManager().mangaRepository.getSimilarMangas(mangaId, COUNT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SimilarMangaItem>>() {
                    @Override
                    public void accept(List<SimilarMangaItem> similar) {
                        // Clearing before adding replaces the list rather than appending to it, so
                        // a second emission does not duplicate titles.
                        items.clear();
                        items.addAll(similar);
                        list.getAdapter().notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // Any failure shows only a generic toast, and the grid keeps whatever it
                        // already shows.
                        showToast(R.string.error_some_thing_wrong_message);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposes the pending load so a late result or error no longer touches this finished
        // activity; this happens before super.onDestroy().
        disposables.clear();
        super.onDestroy();
    }

    private final class Adapter extends RecyclerView.Adapter<Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout item = new LinearLayout(parent.getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            // Converts 160 dp to pixels; at density 2.0 that is 320 px, and the cast truncates any
            // fraction.
            int height = (int) (160 * parent.getResources().getDisplayMetrics().density);
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            TextView name = new TextView(parent.getContext());
            name.setMaxLines(2);
            item.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Holder(item, image, name);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // Captured as final so the click listener opens the title bound here; rebinding a
            // recycled cell replaces the listener.
            final SimilarMangaItem item = items.get(position);
            holder.name.setText(item.name);
            Workspace workspace = Workspace.getInstance();
            // When the workspace is restricted, Glide gets an empty string instead of an address
            // built from the thumbnail id and manga id.
            String imageUrl = workspace.isRestricted() ? "" : workspace.accountSettings.formatRange(item.thumbnailId, item.mangaId);
            // Binding Glide to the activity ties the image request to the activity's lifecycle.
            Glide.with(ViewerYouMightLikeActivity.this).load(imageUrl).into(holder.image);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ViewerYouMightLikeActivity.this, MangaInfoActivity.class);
                    intent.putExtra("manga_id", item.mangaId);
                    intent.putExtra("location-tracking", "viewer_similar");
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Keeps direct references to the cell's image and text so binding never searches the view
     * tree.
     */
    private static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        Holder(View itemView, ImageView image, TextView name) {
            super(itemView);
            this.image = image;
            this.name = name;
        }
    }
}
