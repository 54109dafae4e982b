package zalsavel;

/**
 * A simple action wrapper for runnable body
 */
public final class RunnableAction extends BaseAction {
    /**
     * Hands the runnable unchanged to BaseAction.
     */
    public RunnableAction(Runnable runnable) {
        super(runnable);
    }
}
