/*
 * Forwards each emitted value, cast to List, to BaseForYouFragment.onAccountLoaded for the
 * fragment held since construction. A non-List emission fails the cast.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class ForYouAccountConsumer implements Consumer {
    private final BaseForYouFragment fragment;

    public ForYouAccountConsumer(BaseForYouFragment baseForYouFragment) {
        this.fragment = baseForYouFragment;
    }

    @Override
    public void accept(Object obj) {
        BaseForYouFragment.onAccountLoaded(this.fragment, (List) obj);
    }
}
