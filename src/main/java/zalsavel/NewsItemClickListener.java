/*
 * RecyclerView item click listener that forwards the recycler view, the clicked position and the
 * item view, together with its bound news fragment, to the fragment's static click handler.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;

public final class NewsItemClickListener implements ItemClickSupport.OnItemClickListener {
    private final NewsFragment fragment;

    public NewsItemClickListener(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public final void onItemClick(RecyclerView recyclerView, int i, View view) {
        NewsFragment.onNewsItemClick(this.fragment, recyclerView, i, view);
    }
}
