/*
 * Stateless single-instance consumer that casts each emitted value to Throwable and forwards it to
 * the news fragment's static onListError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;
import io.reactivex.functions.Consumer;

public final class NewsListErrorConsumer implements Consumer {
    public static final NewsListErrorConsumer INSTANCE = new NewsListErrorConsumer();

    @Override
    public final void accept(Object obj) {
        NewsFragment.onListError((Throwable) obj);
    }
}
