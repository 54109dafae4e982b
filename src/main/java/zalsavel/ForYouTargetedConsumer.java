/*
 * Forwards each emitted value, cast to List, to BaseForYouFragment.onTargetedLoaded for the
 * captured fragment. Any other emission type fails the cast.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class ForYouTargetedConsumer implements Consumer {
    private final BaseForYouFragment fragment;

    public ForYouTargetedConsumer(BaseForYouFragment baseForYouFragment) {
        this.fragment = baseForYouFragment;
    }

    @Override
    public void accept(Object obj) {
        BaseForYouFragment.onTargetedLoaded(this.fragment, (List) obj);
    }
}
