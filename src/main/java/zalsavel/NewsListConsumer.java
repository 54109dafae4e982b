/*
 * Consumer bound to one news fragment that casts each emitted value to a raw List and passes it,
 * together with the fragment, to onNewsListLoaded.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class NewsListConsumer implements Consumer {
    private final NewsFragment fragment;

    public NewsListConsumer(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public final void accept(Object obj) {
        NewsFragment.onNewsListLoaded(this.fragment, (List) obj);
    }
}
