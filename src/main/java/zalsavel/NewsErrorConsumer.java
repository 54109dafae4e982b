/*
 * Stateless shared consumer that casts each emitted value to Throwable and forwards it to the news
 * fragment's static onNewsError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;
import io.reactivex.functions.Consumer;

public final class NewsErrorConsumer implements Consumer {
    public static final NewsErrorConsumer INSTANCE = new NewsErrorConsumer();

    @Override
    public final void accept(Object obj) {
        NewsFragment.onNewsError((Throwable) obj);
    }
}
