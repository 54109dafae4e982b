/*
 * Forwards each emitted value, cast to List, to BaseForYouFragment.onMangaListLoaded for the
 * captured fragment. Any emission that is not a List fails the cast.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class ForYouMangaListConsumer implements Consumer {
    private final BaseForYouFragment fragment;

    public ForYouMangaListConsumer(BaseForYouFragment baseForYouFragment) {
        this.fragment = baseForYouFragment;
    }

    @Override
    public void accept(Object object) {
        BaseForYouFragment.onMangaListLoaded(this.fragment, (List) object);
    }
}
