/*
 * Consumer bound to one news fragment that casts each emitted value to Boolean and reports it,
 * together with the fragment, to onLoadingChanged.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;
import io.reactivex.functions.Consumer;

public final class NewsLoadingConsumer implements Consumer {
    private final NewsFragment newsFragment;

    public NewsLoadingConsumer(NewsFragment newsFragment) {
        this.newsFragment = newsFragment;
    }

    @Override
    public final void accept(Object obj) {
        NewsFragment.onLoadingChanged(this.newsFragment, (Boolean) obj);
    }
}
