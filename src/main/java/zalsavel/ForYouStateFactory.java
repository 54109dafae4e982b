/*
 * Pairs a SectionGroup and a Boolean into a ForYouFragment.State. The class has no fields, so the
 * shared INSTANCE serves every combination.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;
import io.reactivex.functions.BiFunction;

public final class ForYouStateFactory implements BiFunction {
    public static final ForYouStateFactory INSTANCE = new ForYouStateFactory();

    @Override
    public Object apply(Object object, Object object2) {
        // The first argument must be the SectionGroup and the second the Boolean, or the casts
        // fail.
        return new ForYouFragment.State((SectionGroup)object, (Boolean)object2);
    }
}
