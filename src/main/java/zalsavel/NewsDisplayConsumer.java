/*
 * RxJava consumer bound to one news fragment that casts each emitted value to Boolean and passes
 * the value and the fragment to the fragment's static display-result handler.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;
import io.reactivex.functions.Consumer;

public final class NewsDisplayConsumer implements Consumer {
    private final NewsFragment fragment;

    public NewsDisplayConsumer(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public final void accept(Object obj) {
        NewsFragment.onDisplayResult(this.fragment, (Boolean) obj);
    }
}
