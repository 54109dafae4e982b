package zalsavel;

final class RunnableCallback implements cbj {
    private final Runnable runnable;

    public RunnableCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    /**
     * The result value is ignored, and a null runnable does nothing.
     */
    @Override
    public final void ˏ(Object result) {
        if (runnable != null) {
            runnable.run();
        }
    }
}
