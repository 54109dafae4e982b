package zalsavel;

/**
 * A simple action wrapper for runnable body
 */
public final class RunnableBaseAction extends BaseAction {
    /**
     * Hands the runnable unchanged to BaseAction.
     */
    public RunnableBaseAction(Runnable runnable) {
        super(runnable);
    }
}
