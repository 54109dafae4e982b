/*
 * Header action listener that ties a header model to its news adapter and, when the action fires,
 * reports that model to the adapter's listener.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.news.holders.HeaderViewHolder;

final class NewsHeaderActionCallback implements HeaderViewHolder.OnHeaderActionListener {
    private final NewsAdapter owner;
    private final NewsHeaderModel item;

    @Override
    public final void onAction() {
        NewsAdapter adapter = this.owner;
        NewsHeaderModel item = this.item;
        // The adapter listener is read when the action fires and may be null, in which case the
        // action is dropped.
        if (adapter.listener != null) {
            adapter.listener.onHeaderAction(item);
        }
    }

    public NewsHeaderActionCallback(NewsAdapter adapter, NewsHeaderModel newsHeaderModel) {
        this.owner = adapter;
        this.item = newsHeaderModel;
    }
}
