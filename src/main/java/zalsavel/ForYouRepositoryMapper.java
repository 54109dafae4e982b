/*
 * Maps each emitted List through BaseForYouFragment.transformList with the transformer given at
 * construction. Unlike the other adapters here, it holds no fragment.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.BaseForYouFragment;

import java.util.List;
import io.reactivex.functions.Function;

public final class ForYouRepositoryMapper implements Function {
    private final TextTransformer transformer;

    public ForYouRepositoryMapper(TextTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public Object apply(Object object) {
        return BaseForYouFragment.transformList(this.transformer, (List) object);
    }
}
