/*
 * Adapts an optional Runnable to an RxJava completion Action, so a null runnable makes completion
 * a no-op.
 */
package zalsavel;

import io.reactivex.functions.Action;

final class GiftFinishAction implements Action {
    private final Runnable action;

    public GiftFinishAction(Runnable runnable) {
        this.action = runnable;
    }

    @Override
    public final void run() {
        if (this.action != null) {
            this.action.run();
        }
    }
}
