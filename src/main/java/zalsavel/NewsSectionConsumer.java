/*
 * Consumer that fixes a news fragment, one announcement and its list position when it is created,
 * then passes them with each emitted Boolean to onAnnouncementResult.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.news.NewsFragment;
import io.reactivex.functions.Consumer;

public final class NewsSectionConsumer implements Consumer {
    private final NewsFragment fragment;
    private final NewsAnnouncementModel section;
    private final int position;


    public NewsSectionConsumer(NewsFragment newsFragment, NewsAnnouncementModel announcementModel, int i) {
        this.fragment = newsFragment;
        this.section = announcementModel;
        // The position is captured once, so it refers to the list as it stood when this consumer
        // was built.
        this.position = i;
    }

    @Override
    public final void accept(Object obj) {
        NewsFragment.onAnnouncementResult(this.fragment, this.section, this.position, (Boolean) obj);
    }
}
