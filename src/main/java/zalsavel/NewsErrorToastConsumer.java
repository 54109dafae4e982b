/*
 * Stateless single-instance consumer that casts each emitted value to Throwable and passes it to
 * the news fragment's static showNewsError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;
import io.reactivex.functions.Consumer;

public final class NewsErrorToastConsumer implements Consumer {
    public static final NewsErrorToastConsumer INSTANCE = new NewsErrorToastConsumer();

    @Override
    public final void accept(Object obj) {
        NewsFragment.showNewsError((Throwable) obj);
    }
}
