/*
 * Consumer bound to one news fragment that casts each emitted error to Throwable and passes it,
 * together with the fragment, to the static handleNewsError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;
import io.reactivex.functions.Consumer;

public final class NewsErrorHandler implements Consumer {
    private final NewsFragment fragment;

    public NewsErrorHandler(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public final void accept(Object obj) {
        NewsFragment.handleNewsError(this.fragment, (Throwable) obj);
    }
}
