package zalsavel;

import io.reactivex.functions.Function;
import io.reactivex.internal.util.ExceptionHelper;

/**
 * Assembly hooks, as RxJava's own: when one is set, each operator the code builds by hand is
 * passed through it (apply) the way RxJava's operators pass through RxJavaPlugins. None is set
 * unless someone sets it, and then streams are used as built.
 */
public final class RxHooks {
    public static volatile Function onObservableAssembly;
    public static volatile Function onFlowableAssembly;
    public static volatile Function onSingleAssembly;
    public static volatile Function onAssembly;

    private RxHooks() {
    }

    /**
     * The hook's result for source; a failure in the hook is thrown on.
     */
    @SuppressWarnings("unchecked")
    public static Object apply(Function hook, Object source) {
        try {
            return hook.apply(source);
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }
}
