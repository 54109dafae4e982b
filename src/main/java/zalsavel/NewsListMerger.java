/*
 * Two-argument RxJava function bound to one news fragment. It casts both inputs to lists and
 * returns whatever the fragment's static mergeNewsLists builds from them, with the announcements
 * first and the read keys second.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;

import java.util.List;
import io.reactivex.functions.BiFunction;

public final class NewsListMerger implements BiFunction {
    private final NewsFragment fragment;

    public NewsListMerger(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public final Object apply(Object announcements, Object readKeys) {
        return NewsFragment.mergeNewsLists(this.fragment, (List) announcements, (List) readKeys);
    }
}
