/*
 * Stateless single-instance consumer that casts each emitted value to Throwable and hands it to
 * the news fragment's static logNewsError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;
import io.reactivex.functions.Consumer;

public final class NewsErrorLogConsumer implements Consumer {
    public static final NewsErrorLogConsumer INSTANCE = new NewsErrorLogConsumer();

    @Override
    public final void accept(Object obj) {
        NewsFragment.logNewsError((Throwable) obj);
    }
}
