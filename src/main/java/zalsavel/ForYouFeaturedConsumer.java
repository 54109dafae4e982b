/*
 * Forwards each emitted value, cast to List, to BaseForYouFragment.onFeaturedLoaded for the
 * captured fragment. Any other emission type fails the cast before the handler runs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class ForYouFeaturedConsumer implements Consumer {
    private final BaseForYouFragment fragment;

    public ForYouFeaturedConsumer(BaseForYouFragment baseForYouFragment) {
        this.fragment = baseForYouFragment;
    }

    @Override
    public void accept(Object object) {
        BaseForYouFragment.onFeaturedLoaded(this.fragment, (List) object);
    }
}
