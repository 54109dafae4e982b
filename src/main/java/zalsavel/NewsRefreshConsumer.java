/*
 * Stateless single-instance consumer that casts each emitted value to Boolean and passes it to the
 * news fragment's static onRefreshResult.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;
import io.reactivex.functions.Consumer;

public final class NewsRefreshConsumer implements Consumer {
    public static final NewsRefreshConsumer INSTANCE = new NewsRefreshConsumer();

    @Override
    public final void accept(Object obj) {
        NewsFragment.onRefreshResult((Boolean) obj);
    }
}
