package zalsavel;

/**
 * Callbacks for a task starting, reporting progress, and finishing.
 */
public interface TaskCallback {
    void onTaskFinished(Task<?> task, TaskResult<?> result);

    void onTaskStarted(Task<?> task, TaskResult<?> result, Runnable runnable);

    void onTaskUpdated(Task<?> task, TaskProgress taskProgress);
}
